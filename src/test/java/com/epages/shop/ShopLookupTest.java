/*
 * Sends one signed suggest request under different host names to show that the system property
 * Shop.strictHostHeaderCheck makes the shop lookup depend on the request host.
 */
package com.epages.shop;

import static org.junit.Assert.assertEquals;

import com.epages.server.ServerTest;

import org.junit.Test;

public class ShopLookupTest extends ServerTest {

    private static int suggest(String host) {
        return signed("demo-token", base.replace("localhost", host)).path("shops/DemoShop/search/product-suggest")
                .queryParam("query", "Ban").request().get().getStatus();
    }

    @Test
    public void strictHostCheckFindsTheShopOnlyUnderItsDomains() {
        assertEquals(200, suggest("127.0.0.1"));
        System.setProperty("Shop.strictHostHeaderCheck", "true");
        try {
            assertEquals(200, suggest("localhost"));
            assertEquals(404, suggest("127.0.0.1"));
        } finally {
            // Cleared in finally so that the shared server is lax again for other tests.
            System.clearProperty("Shop.strictHostHeaderCheck");
        }
    }
}
