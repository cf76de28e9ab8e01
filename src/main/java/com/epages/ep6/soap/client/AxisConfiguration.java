/*
 * Copies HTTP client connection limits and HTTP/HTTPS proxy settings from the injected
 * configuration into the process-wide AxisProperties when the object is constructed. The
 * constructor is the only behavior, so the settings take effect only once an instance exists; the
 * plugin binds it as an eager singleton so this happens when the injector is built, before any
 * SOAP client is created.
 */
package com.epages.ep6.soap.client;

import com.epages.configuration.EPagesJConfigurationProperties;

import javax.inject.Inject;

import org.apache.axis.AxisProperties;
import org.apache.commons.configuration.Configuration;

final class AxisConfiguration {
    private final String MAX_CONNECTIONS = "ServiceApiSoap.maxConnections";
    private final String MAX_CONNECTIONS_PER_HOST = "ServiceApiSoap.maxConnectionsPerHost";

    @Inject
    public AxisConfiguration(Configuration config) {

        AxisProperties.setProperty("axis.http.client.maximum.total.connections",
                config.getString(MAX_CONNECTIONS));
        AxisProperties.setProperty("axis.http.client.maximum.connections.per.host",
                config.getString(MAX_CONNECTIONS_PER_HOST));
        AxisProperties.setProperty("http.proxyHost",
                config.getString(EPagesJConfigurationProperties.HTTP_PROXYHOST));
        AxisProperties.setProperty("http.proxyPort",
                config.getString(EPagesJConfigurationProperties.HTTP_PROXYPORT));
        AxisProperties.setProperty("http.nonProxyHosts",
                config.getString(EPagesJConfigurationProperties.HTTP_NONPROXYHOST));
        AxisProperties.setProperty("https.proxyHost",
                config.getString(EPagesJConfigurationProperties.HTTPS_PROXYHOST));
        AxisProperties.setProperty("https.proxyPort",
                config.getString(EPagesJConfigurationProperties.HTTPS_PROXYPORT));
    }

}
