package com.epages.ep6.soap.client;

import javax.inject.Inject;

import org.apache.axis.AxisProperties;
import org.apache.commons.configuration.Configuration;

final class AxisConfiguration {
    private final String MAX_CONNECTIONS = "ServiceApiSoap.maxConnections";
    private final String MAX_CONNECTIONS_PER_HOST = "ServiceApiSoap.maxConnectionsPerHost";

    /**
     * Writes the connection limits and the HTTP/HTTPS proxy settings into the process-wide
     * AxisProperties. Ep6SoapClientPlugin binds this class as an eager singleton so that these
     * values are set before any client is built.
     */
    @Inject
    public AxisConfiguration(Configuration config) {

        AxisProperties.setProperty("axis.http.client.maximum.total.connections",
                config.getString(MAX_CONNECTIONS));
        AxisProperties.setProperty("axis.http.client.maximum.connections.per.host",
                config.getString(MAX_CONNECTIONS_PER_HOST));
        AxisProperties.setProperty("http.proxyHost",
                config.getString("epagesj.httpProxyHost"));
        AxisProperties.setProperty("http.proxyPort",
                config.getString("epagesj.httpProxyPort"));
        AxisProperties.setProperty("http.nonProxyHosts",
                config.getString("epagesj.httpNonProxyHosts"));
        AxisProperties.setProperty("https.proxyHost",
                config.getString("epagesj.httpsProxyHost"));
        AxisProperties.setProperty("https.proxyPort",
                config.getString("epagesj.httpsProxyPort"));
    }

}
