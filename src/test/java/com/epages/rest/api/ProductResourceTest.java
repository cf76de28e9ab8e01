/*
 * Checks the product resource of the test shop end to end. It covers sorting, paging and category
 * filtering of the list, lookup by several ids, one product's prices, weight, images and links,
 * variations that take fields from their master, and the 400 and 404 answers to bad input. Ids
 * share one prefix plus three digits. The ids helper collects the productId values of a list
 * answer in order.
 */
package com.epages.rest.api;

import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.epages.server.ServerTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProductResourceTest extends ServerTest {

    private static final String GUID = "5F1C0A10-0000-4000-8000-000000000";
    /**
     * In the variation tests, YELLOW and GREEN are the variations of MASTER; BANDANA stands on its
     * own.
     */
    private static final String MASTER = GUID + "101", YELLOW = GUID + "102", GREEN = GUID + "103", BANDANA = GUID + "104";

    private static List<String> ids(JsonNode products) {
        List<String> ids = new ArrayList<>();
        // Reads the products array of the answer; an answer without it gives an empty list.
        products.path("products").forEach(product -> ids.add(product.path("productId").asText()));
        return ids;
    }

    @Test
    public void listIsSortedByNameAndPriceBothWays() throws Exception {
        // With no parameters the list is sorted by name in ascending order; desc gives exactly the
        // reverse.
        assertEquals(List.of(MASTER, GREEN, YELLOW, BANDANA), ids(json("products")));
        assertEquals(List.of(BANDANA, YELLOW, GREEN, MASTER), ids(json("products", "sort", "name", "direction", "desc")));
        // Ascending price is compared only at the first four positions: BANDANA, MASTER, YELLOW,
        // GREEN.
        assertEquals(List.of(BANDANA, MASTER, YELLOW, GREEN), ids(json("products", "sort", "price")).subList(0, 4));
        // Descending price is checked only at the top, where GREEN, the last of the ascending
        // four, comes first.
        assertEquals(GREEN, ids(json("products", "sort", "price", "direction", "desc")).get(0));
    }

    @Test
    public void listIsPagedAndCountsWhatTheWebServiceDelivers() throws Exception {
        // Five visible products are indexed; the web service knows four of them.
        assertEquals(4, json("products").path("size").asInt());
        // Page 2 at two per page is positions 3 and 4 of the name order, YELLOW and BANDANA. Its
        // size is 5, the indexed count, while the unpaged call above reports 4.
        JsonNode page = json("products", "resultsPerPage", 2, "page", 2);
        assertEquals(List.of(YELLOW, BANDANA), ids(page));
        assertEquals(5, page.path("size").asInt());
        assertEquals(2, page.path("page").asInt());
    }

    @Test
    public void listIsFilteredByCategory() throws Exception {
        assertEquals(List.of(BANDANA), ids(json("products", "categoryId", "5F1C0A10-0000-4000-8000-000000002002")));
        // An unknown category id gives 404, not an empty list.
        assertThat(get("products", "categoryId", "5F1C0A10-0000-4000-8000-000000009999"), startsWith("404 "));
    }

    @Test
    public void productsByIdsAtMostTen() throws Exception {
        assertEquals(List.of(MASTER, BANDANA), ids(json("products", "id", MASTER, "id", BANDANA)));
        // Twenty-two slots hold eleven "id" and MASTER pairs; with i stepping by 2 from 0 to 20,
        // each pass fills i and i+1.
        Object[] eleven = new Object[22];
        for (int i = 0; i < 22; i += 2) {
            eleven[i] = "id";
            eleven[i + 1] = MASTER;
        }
        // Two ids are answered, but eleven give 400.
        assertThat(get("products", eleven), startsWith("400 "));
    }

    @Test
    public void oneProductWithPricesWeightImagesAndLinks() throws Exception {
        // The price is asked in GBP and the names in German.
        JsonNode product = json("products/" + MASTER, "currency", "GBP", "locale", "de_DE");
        assertEquals("Bananenhemd", product.path("name").asText());
        assertEquals(18.0, product.path("priceInfo").path("price").path("amount").asDouble(), 0);
        assertEquals("GBP", product.path("priceInfo").path("price").path("currency").asText());
        // 18.00 for 0.2 kg is 90.00 per 1 kg.
        JsonNode basePrice = product.path("priceInfo").path("basePrice");
        assertEquals(90.0, basePrice.path("refPrice").path("amount").asDouble(), 0);
        assertEquals("kg", basePrice.path("refQuantity").path("unit").asText());
        // The quantity unit is localised as well.
        assertEquals("Stück", product.path("priceInfo").path("quantity").path("unit").asText());
        assertEquals(0.2, product.path("deliveryWeight").path("amount").asDouble(), 0);
        // The image URL comes back absolute, under the shop's WebRoot.
        assertEquals("http://shop.localhost/WebRoot/Store/Shops/DemoShop/Products/shirt/shirt_s.jpg", product.path("images").get(0).path("url").asText());
        assertThat(product.path("shippingMethodsRestrictedTo").get(0).path("href").asText(),
                endsWith("/shops/DemoShop/shipping-methods/Shops%2FDemoShop%2FShippingMethods%2FExpress"));
        assertThat(product.path("links").get(0).path("href").asText(), endsWith("/products/" + MASTER + "/variations"));
        // Fetched without locale or currency; the link in the description comes back absolute
        // under the shop's WebRoot.
        assertEquals("<p>Made of <a href=\"http://shop.localhost/WebRoot/Store/Shops/DemoShop/cotton.html\">cotton</a></p>",
                json("products/" + MASTER).path("description").asText());
    }

    @Test
    public void variationTakesItsMastersMissingFields() throws Exception {
        // YELLOW has its own name and its own price (20.0, not the master's 18.0); per the test
        // name, its short description comes from the master.
        JsonNode yellow = json("products/" + YELLOW);
        assertEquals("Banana Shirt Yellow", yellow.path("name").asText());
        assertEquals("A shirt with bananas", yellow.path("shortDescription").asText());
        assertEquals(20.0, yellow.path("priceInfo").path("price").path("amount").asDouble(), 0);
        assertEquals("http://shop.localhost/WebRoot/Store/Shops/DemoShop/Products/yellow/yellow_s.jpg", yellow.path("images").get(0).path("url").asText());
        // GREEN shows "Banana Shirt", which per the test name comes from the master.
        assertEquals("Banana Shirt", json("products/" + GREEN).path("name").asText());
    }

    @Test
    public void unknownProductCurrencyOrLocale() {
        // An unknown product gives 404, but an unsupported currency or locale gives 400, a bad
        // request and not a missing resource.
        assertThat(get("products/" + GUID + "000999"), startsWith("404 "));
        assertThat(get("products/" + MASTER, "currency", "USD"), startsWith("400 "));
        assertThat(get("products", "locale", "fr_FR"), startsWith("400 "));
    }

    @Test
    public void variationsOfTheMasterArePaged() throws Exception {
        JsonNode variations = json("products/" + MASTER + "/variations");
        assertEquals(2, variations.path("items").size());
        assertEquals("yellow", variations.path("items").get(0).path("attributeSelection").get(0).path("value").asText());
        // Page 2 at one per page holds only GREEN, while size still counts both variations.
        JsonNode second = json("products/" + MASTER + "/variations", "resultsPerPage", 1, "page", 2);
        assertEquals(1, second.path("items").size());
        assertThat(second.path("items").get(0).path("link").path("href").asText(), endsWith("/products/" + GREEN));
        assertEquals(2, second.path("size").asInt());
    }
}
