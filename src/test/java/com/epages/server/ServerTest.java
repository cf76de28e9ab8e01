package com.epages.server;

import java.net.ServerSocket;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;

import org.eclipse.jetty.server.Server;
import org.junit.BeforeClass;

import standins.StandIns;

/**
 * Starts the stand-ins and the program once for all tests that extend it.
 */
public abstract class ServerTest {

    private static Server server;
    protected static Client client;
    protected static WebTarget target;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            return;
        }
        System.setProperty("Solr.url", StandIns.startSolr(0));
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("Server.port", String.valueOf(port));
        server = Main.start();
        client = ClientBuilder.newClient();
        target = client.target("http://localhost:" + port + "/");
    }
}
