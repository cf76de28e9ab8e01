/*
 * Opens streams for resolved URIs, sending http and https requests through optional proxies. The
 * proxies are read from configuration once, at construction. Each scheme has its own host and port
 * keys. A missing host leaves that scheme without a proxy, and any other scheme connects directly.
 */
package com.epages.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class InputStreamProxiedFactory implements InputStreamFactory {
	private static final Logger log = LoggerFactory.getLogger(InputStreamProxiedFactory.class);
    private final Proxy httpProxy;
    private final Proxy httpsProxy;

    @Inject
    public InputStreamProxiedFactory(Configuration config) {
        this.httpProxy = getHttpProxy(config);
        this.httpsProxy = getHttpsProxy(config);
    }

    private static Proxy getHttpProxy(Configuration config) {
        return getProxy(config, "EPagesJ.httpProxyHost", "EPagesJ.httpProxyPort");
    }

    private static Proxy getHttpsProxy(Configuration config) {
        return getProxy(config, "EPagesJ.httpsProxyHost", "EPagesJ.httpsProxyPort");
    }

    private static Proxy getProxy(Configuration config, String hostKey, String portKey) {
        String hostname = config.getString(hostKey, null);
        if (hostname == null) {
            return null;
        }
        // Reached only when a host is set; the port key must then exist, since getInt without a
        // default throws when it is missing.
        int port = config.getInt(portKey);
        final InetSocketAddress sa = new InetSocketAddress(hostname, port);
        // Both proxies are HTTP-type, so https URLs also go through an HTTP proxy.
        return new Proxy(Proxy.Type.HTTP, sa);
    }


	@Override
	public InputStream open(String resolvedURI) {
        // The URI is parsed only when a proxy is configured. For example, an https URI with only
        // an http proxy set fails both checks and connects with NO_PROXY.
        if (httpProxy != null && "http".equals(URI.create(resolvedURI).getScheme())) {
            return openProxiedInputStream(resolvedURI, httpProxy);
        }
        if (httpsProxy != null && "https".equals(URI.create(resolvedURI).getScheme())) {
            return openProxiedInputStream(resolvedURI, httpsProxy);
        }
        return openProxiedInputStream(resolvedURI, Proxy.NO_PROXY);
	}

    private static InputStream openProxiedInputStream(String uri, Proxy httpProxy) {
        final URL url;
        try {
            url = new URL(uri);
            return url.openConnection(httpProxy).getInputStream();
        } catch (IOException e) {
            log.info("IO problem for " + uri, e);
            return null;
        }
    }
}
