package com.epages.server;

import java.net.ServerSocket;

import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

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
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("Server.port", String.valueOf(port));
        server = Main.start();
        base = "http://localhost:" + port + "/";
        target = ClientBuilder.newClient().target(base);
    }

    /**
     * The program, called with requests that the sample consumer signs with the given access token.
     */
    protected static WebTarget signed(String token) {
        return signed(token, base);
    }

    protected static WebTarget signed(String token, String url) {
        return ClientBuilder.newClient()
                .register(OAuth1ClientSupport.builder(new ConsumerCredentials("demo-consumer", "demo-consumer-secret")).feature()
                        .accessToken(new AccessToken(token, token + "-secret")).build())
                .target(url);
    }
}
