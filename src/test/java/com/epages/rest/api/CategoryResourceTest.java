/*
 * Checks the category resource of the test shop through JSON. It covers the root category with its
 * German name and links to visible subcategories, a subcategory's parent link and own fields, and
 * 404 for a hidden or unknown id.
 */
package com.epages.rest.api;

import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.epages.server.ServerTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class CategoryResourceTest extends ServerTest {

    /**
     * Three characters short of a full id; each test adds a suffix such as "000" for the root.
     */
    private static final String GUID = "5F1C0A10-0000-4000-8000-000000002";

    @Test
    public void rootLinksItsVisibleSubCategories() throws Exception {
        JsonNode root = json("categories", "locale", "de_DE");
        assertEquals(GUID + "000", root.path("categoryId").asText());
        assertEquals("Kategorien", root.path("name").asText());
        JsonNode children = root.path("subCategories");
        // Only 001 and 002 are listed; 003 answers 404 in the last test.
        assertEquals(2, children.size());
        assertThat(children.get(0).path("href").asText(), endsWith("/shops/DemoShop/categories/" + GUID + "001"));
        assertThat(children.get(1).path("href").asText(), endsWith("/shops/DemoShop/categories/" + GUID + "002"));
    }

    @Test
    public void subCategoryLinksItsParent() throws Exception {
        JsonNode shirts = json("categories/" + GUID + "001");
        assertEquals("Shirts", shirts.path("name").asText());
        assertEquals("Shirts at DemoShop", shirts.path("pageTitle").asText());
        assertThat(shirts.path("parent").path("href").asText(), endsWith("/shops/DemoShop/categories/" + GUID + "000"));
        // Shirts has one subcategory of its own.
        assertEquals(1, shirts.path("subCategories").size());
        // The second subcategory carries the specialOffer flag.
        assertEquals(true, json("categories/" + GUID + "002").path("specialOffer").asBoolean());
    }

    @Test
    public void hiddenOrUnknownCategoryIsNotFound() {
        // Hidden and unknown ids both give 404, so the answer does not show whether a hidden
        // category exists.
        assertThat(get("categories/" + GUID + "003"), startsWith("404 "));
        assertThat(get("categories/" + GUID + "999"), startsWith("404 "));
    }
}
