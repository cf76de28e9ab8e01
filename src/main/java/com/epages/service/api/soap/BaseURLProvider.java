package com.epages.service.api.soap;

import de.epages.ws.common.model.TAttribute;

import java.net.URI;
import java.net.URISyntaxException;

import javax.ws.rs.core.UriBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class that is used to get Base URL from a set of attributes.
 */
@SuppressWarnings("PMD.GodClass")
final class BaseURLProvider {
	private static final Logger log = LoggerFactory.getLogger(BaseURLProvider.class);

	public static final String WEB_PATH = "WebPath";

	private final TAttribute[] attributes;
	private final String webUrl;
	/**
	 * Filled on the first get() and reused afterwards, including the empty URI fallback.
	 */
	private URI cachedResult;

	/**
	 * Creates BaseURLProvider.
	 * 
	 * @param attributes
	 *            the attributes collection
	 * @param webUrl
	 *            the web url that is defined together with attributes
	 */
	public BaseURLProvider(final TAttribute[] attributes, final String webUrl) {
		this.attributes = attributes;
		this.webUrl = webUrl;
		cachedResult = null;
	}

	/**
	 * Returns the calculated Base URL from EPages SOAP web service response.
	 * 
	 * @return base URL
	 */
	public URI get() {
		// doCalculate never returns null, so the calculation runs at most once per instance.
		if (cachedResult == null) {
			cachedResult = doCalculate();
		}
		return cachedResult;
	}

	/**
	 * Calculates the BaseUrl from attributes array and web URL.
	 */
	@SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
	private URI doCalculate() {
		TAttribute webPathAttr = getWebPathAttribute();
		if (webPathAttr != null) {
			URI build = UriBuilder.fromUri(webUrl).build();
			String scheme = build.getScheme();
			String host = build.getHost();
			int port = build.getPort();
			String path = webPathAttr.getValue();
			try {
				return new URI(scheme, null, host, port, path, null, null);
			} catch (URISyntaxException e) {
				log.warn("baseUrl cannot be worked out: " + webUrl + ", " + webPathAttr);
			}
		}
		// No WebPath attribute, or a value that cannot form a URI, gives an empty URI.
		return URI.create("");
	}

	private TAttribute getWebPathAttribute() {
		// The first attribute named WebPath wins. attributes must not be null.
		for (TAttribute attrs : attributes) {
			if (WEB_PATH.equals(attrs.getName())) {
				return attrs;
			}
		}

		return null;
	}

}
