package com.epages.server;

import java.net.ServerSocket;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.eclipse.jetty.server.Server;
import org.glassfish.jersey.client.oauth1.AccessToken;
import org.glassfish.jersey.client.oauth1.ConsumerCredentials;
import org.glassfish.jersey.client.oauth1.OAuth1ClientSupport;
import org.junit.BeforeClass;

import standins.StandIns;

/**
 * Starts the stand-ins with their sample data and the program once for all tests that extend it.
 */
public abstract class ServerTest {

    private static Server server;
    protected static String base;
    protected static WebTarget target;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            return;
        }
        System.setProperty("Solr.url", StandIns.startSolr(0));
        System.setProperty("Mongo.port", String.valueOf(StandIns.startMongo(0)));
        System.setProperty("Database.url", "jdbc:h2:tcp://localhost:" + StandIns.startDatabase(0) + "/mem:_Store_;NON_KEYWORDS=VALUE");
        int port;
        // Binding port 0 picks a free port; the socket is closed at once so that Main can bind the
        // same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("Server.port", String.valueOf(port));
        server = Main.start();
        base = "http://localhost:" + port + "/";
        target = ClientBuilder.newClient().target(base);
    }

    /**
     * GET of a DemoShop resource, signed with the shop's token: "status body".
     */
    protected static String get(String path, Object... queryParams) {
        WebTarget resource = signed("demo-token").path("shops/DemoShop/" + path);
        // queryParams alternates names and values: get("x", "query", "Ban", "limit", 2) adds
        // query=Ban and limit=2; an odd count throws ArrayIndexOutOfBoundsException at the last
        // name.
        for (int i = 0; i < queryParams.length; i += 2) {
            resource = resource.queryParam((String) queryParams[i], queryParams[i + 1]);
        }
        Response response = resource.request().get();
        // The result looks like "200 {...}", and json() depends on this status-space-body shape.
        return response.getStatus() + " " + response.readEntity(String.class);
    }

    /**
     * The JSON body of a GET that must answer 200.
     */
    protected static JsonNode json(String path, Object... queryParams) throws Exception {
        String response = get(path, queryParams);
        if (!response.startsWith("200 ")) {
            throw new AssertionError(path + ": " + response);
        }
        // substring(4) skips the three-digit status and its space.
        return new ObjectMapper().readTree(response.substring(4));
    }

    /**
     * The program, called with requests that the sample consumer signs with the given access token.
     */
    protected static WebTarget signed(String token) {
        return signed(token, base);
    }

    protected static WebTarget signed(String token, String url) {
        // Each call builds a fresh client with the OAuth1 feature, so every request it makes is
        // signed; the token secret is the token plus "-secret", so demo-token gives
        // demo-token-secret.
        return ClientBuilder.newClient()
                .register(OAuth1ClientSupport.builder(new ConsumerCredentials("demo-consumer", "demo-consumer-secret")).feature()
                        .accessToken(new AccessToken(token, token + "-secret")).build())
                .target(url);
    }
}
