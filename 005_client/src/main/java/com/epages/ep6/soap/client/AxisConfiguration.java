/*
 * Copies connection-pool and proxy settings from the injected Commons Configuration into the
 * process-wide AxisProperties during construction. The class has no methods, and its only effect
 * is on this shared static Axis state, so it must be built before any Axis client reads those
 * properties.
 */
package com.epages.ep6.soap.client;

import javax.inject.Inject;

import org.apache.axis.AxisProperties;
import org.apache.commons.configuration.Configuration;

final class AxisConfiguration {

	private static final String MAX_CONNECTIONS = "ServiceApiSoap.maxConnections";
	private static final String MAX_CONNECTIONS_PER_HOST = "ServiceApiSoap.maxConnectionsPerHost";

	/**
	 * The pool limits come from the keys in the two constants, while the proxy settings are read
	 * from keys with the EPagesJ prefix.
	 */
	@Inject
	public AxisConfiguration(final Configuration config) {
		// Connection pool limits of the Axis HTTP client
		AxisProperties.setProperty("axis.http.client.maximum.total.connections", config.getString(MAX_CONNECTIONS));
		AxisProperties.setProperty("axis.http.client.maximum.connections.per.host",
				config.getString(MAX_CONNECTIONS_PER_HOST));

		// Proxy settings for http and https, set globally for Axis
		AxisProperties.setProperty("http.proxyHost", config.getString("EPagesJ.httpProxyHost"));
		AxisProperties.setProperty("http.proxyPort", config.getString("EPagesJ.httpProxyPort"));
		AxisProperties.setProperty("http.nonProxyHosts", config.getString("EPagesJ.httpNonProxyHosts"));
		AxisProperties.setProperty("https.proxyHost", config.getString("EPagesJ.httpsProxyHost"));
		AxisProperties.setProperty("https.proxyPort", config.getString("EPagesJ.httpsProxyPort"));
	}
}
