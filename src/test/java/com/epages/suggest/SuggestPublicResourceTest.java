/*
 * Calls the product-suggest endpoint of the shared server with signed requests. It expects
 * matching DemoShop products for a good query, and 400 for a blank query, a zero limit or a locale
 * the shop lacks. An unknown shop gives 404.
 */
package com.epages.suggest;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.epages.server.ServerTest;

import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.junit.Test;

public class SuggestPublicResourceTest extends ServerTest {

    private static WebTarget suggest(WebTarget target, String shop) {
        return target.path("shops/" + shop + "/search/product-suggest");
    }

    @Test
    public void suggestsProductsStartingWithTheQuery() {
        Response response = suggest(signed("demo-token"), "DemoShop").queryParam("query", "Ban").queryParam("limit", 2)
                .queryParam("locale", "en_GB").request().get();
        assertEquals(200, response.getStatus());
        String json = response.readEntity(String.class);
        assertThat(json, containsString("\"name\":\"Banana Shirt"));
        assertThat(json, containsString("/shops/DemoShop/products/5F1C0A10-0000-4000-8000-0000000001"));
        assertThat(json, containsString("\"url\":\"http://shop.localhost/WebRoot/Store/Shops/DemoShop/"));
        // Splitting on "name" yields one more piece than there are matches, so minus one counts
        // the products returned; limit=2 must cap them at two.
        assertEquals(2, json.split("\"name\"").length - 1);
        assertThat(json, not(containsString("Banner")));
    }

    @Test
    public void blankQueryAndZeroLimitAreBadRequests() {
        // A query made only of whitespace counts as blank.
        assertEquals(400, suggest(signed("demo-token"), "DemoShop").queryParam("query", " ").request().get().getStatus());
        assertEquals(400, suggest(signed("demo-token"), "DemoShop").queryParam("query", "Ban").queryParam("limit", 0).request().get().getStatus());
    }

    @Test
    public void unknownShopIsNotFound() {
        assertEquals(404, suggest(signed("gone-token"), "GoneShop").queryParam("query", "Ban").request().get().getStatus());
    }

    @Test
    public void localeOrLanguageTheShopLacksIsBadRequest() {
        // OtherShop is asked for en_GB, which the test expects it not to offer.
        assertEquals(400, suggest(signed("other-token"), "OtherShop").queryParam("query", "Ban").queryParam("locale", "en_GB").request().get().getStatus());
    }
}
