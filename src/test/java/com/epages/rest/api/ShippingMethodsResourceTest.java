/*
 * Checks the shipping method resource of the test shop. The list is checked in German, and single
 * methods are looked up by ids that are paths with their slashes encoded as %2F.
 */
package com.epages.rest.api;

import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.epages.server.ServerTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class ShippingMethodsResourceTest extends ServerTest {

    @Test
    public void allShippingMethods() throws Exception {
        JsonNode methods = json("shipping-methods", "locale", "de_DE");
        assertEquals(2, methods.size());
        // The list answer is a plain JSON array, so size counts the methods; the second entry is
        // Standard.
        assertEquals("Shops%2FDemoShop%2FShippingMethods%2FStandard", methods.get(1).path("shippingMethodId").asText());
        assertEquals("Standardversand", methods.get(1).path("name").asText());
    }

    @Test
    public void oneByItsIdWithEncodedSlashes() throws Exception {
        // The encoded id has to reach the resource as one path segment; an id that names no method
        // gives 404.
        assertEquals("Express", json("shipping-methods/Shops%2FDemoShop%2FShippingMethods%2FExpress").path("name").asText());
        assertThat(get("shipping-methods/Shops%2FDemoShop%2FShippingMethods%2FNone"), startsWith("404 "));
    }
}
