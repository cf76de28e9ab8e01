/*
 * Checks the core listing of the test server: the same list as JSON and as XML, one core's details
 * by name, and 404 for an unknown core.
 */
package com.epages.server;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.junit.Test;

public class CoreResourceTest extends ServerTest {

    @Test
    public void listsTheCoresAsJsonAndXml() {
        String json = target.path("core").request(MediaType.APPLICATION_JSON).get(String.class);
        // A substring match on the raw text, so only the exact "name":"products" form matters, not
        // the field order.
        assertThat(json, containsString("\"name\":\"products\""));
        String xml = target.path("core").request(MediaType.APPLICATION_XML).get(String.class);
        assertThat(xml, containsString("<name>products</name>"));
    }

    @Test
    public void oneCoreByName() {
        String json = target.path("core/products").request(MediaType.APPLICATION_JSON).get(String.class);
        // Checks only that numDocs is present, not its value.
        assertThat(json, containsString("\"numDocs\":"));
    }

    @Test
    public void unknownCoreIsNotFound() {
        // get() with no entity type returns the Response instead of throwing on 404, so the status
        // can be read.
        Response response = target.path("core/nope").request(MediaType.APPLICATION_JSON).get();
        assertEquals(404, response.getStatus());
    }
}
