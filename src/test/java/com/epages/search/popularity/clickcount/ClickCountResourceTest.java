/*
 * Checks the JSONP click count endpoint of one shop. Counts are read straight from the clickCount
 * collection in MongoDB. Clicks count up to a per-client limit, set here through a system
 * property, and a click without an IP parameter is not counted.
 */
package com.epages.search.popularity.clickcount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epages.server.ServerTest;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;

import javax.ws.rs.client.WebTarget;

import org.junit.Test;

public class ClickCountResourceTest extends ServerTest {

    private static final String SHOP = "5F1C0A10-0000-4000-8000-000000000001";

    private static int click(String product, String ip) {
        WebTarget click = target.path("product/Store/" + SHOP + "/clickcount/jsonp").queryParam("productGUID", product)
                .queryParam("callback", "cb");
        // The IP parameter is sent only when one is given.
        return (ip == null ? click : click.queryParam("IP", ip)).request().get().getStatus();
    }

    private static long count(String product) throws Exception {
        // Connects to the port in the Mongo.port system property; when no document exists, the
        // count is 0.
        DBObject count = new MongoClient("localhost", Integer.getInteger("Mongo.port")).getDB("epagesj").getCollection("clickCount")
                .findOne(new BasicDBObject("shopGuid", SHOP).append("productGuid", product));
        return count == null ? 0 : ((Number) count.get("count")).longValue();
    }

    @Test
    public void clicksAreCountedUpToTheLimitOfTheClientsAddress() throws Exception {
        // A limit of 2 is set for this test alone and cleared in finally, so other tests keep the
        // default.
        System.setProperty("SearchPopularity.clickLimit", "2");
        try {
            String product = "5F1C0A10-0000-4000-8000-000000000104";
            // Any status under 300 counts as accepted; after one click the count is 1.
            assertTrue(click(product, "1.2.3.4") < 300);
            assertEquals(1, count(product));
            click(product, "1.2.3.4");
            // The third click from the same address is past the limit of 2, so the count stays at
            // 2.
            click(product, "1.2.3.4");
            assertEquals(2, count(product));
            // Another IP parameter from the same client is held to the same limit.
            click(product, "5.6.7.8");
            assertEquals(2, count(product));
        } finally {
            System.clearProperty("SearchPopularity.clickLimit");
        }
    }

    @Test
    public void clickWithoutIpIsNotCounted() throws Exception {
        String product = "5F1C0A10-0000-4000-8000-000000000101";
        // The request is accepted, but no count is stored.
        assertTrue(click(product, null) < 300);
        assertEquals(0, count(product));
    }
}
