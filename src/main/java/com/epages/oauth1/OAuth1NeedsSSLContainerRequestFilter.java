/*
 * Rewrites the request URI's scheme to https when proxy headers say the client connected over SSL,
 * keeping host, path and query as they were. filter asks isSSL, which reads the headers through
 * isTrueForPerl.
 */
package com.epages.oauth1;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriBuilder;

/**
 * JAX-RS allows setRequestUri only in a pre-matching filter, so this annotation is required for
 * the rewrite to work.
 */
@PreMatching
final class OAuth1NeedsSSLContainerRequestFilter implements ContainerRequestFilter {

	@Override
	public void filter(ContainerRequestContext requestContext) throws IOException {
		if (isSSL(requestContext.getHeaders())) {
			requestContext.setRequestUri(UriBuilder.fromUri(requestContext.getUriInfo().getRequestUri()).scheme("https").build());
		}
	}

	private boolean isSSL(MultivaluedMap<String, String> headers) {
		boolean needsSSL = false;
		if (isTrueForPerl(headers, "X-EPAGES-NEEDS-SSL")
				|| isTrueForPerl(headers, "X-FORWARDED-SSL")) {
			needsSSL = true;
		}
		if (isTrueForPerl(headers, "X-FORWARDED-PROTO")) {
			// A set X-FORWARDED-PROTO overrides the earlier headers: a value of "http" gives false
			// even when X-FORWARDED-SSL is "on".
			needsSSL = "https".equals(headers.getFirst("X-FORWARDED-PROTO"));
		} else if (isTrueForPerl(headers, "FRONT-END-HTTPS")) {
			needsSSL = true;
		}
		return needsSSL;
	}

	private boolean isTrueForPerl(MultivaluedMap<String, String> headers, String key) {
		String value = headers.getFirst(key);
		// Only a missing header, "" or "0" count as false, so values like "off" or "false" count
		// as true.
		return value != null && !"".equals(value) && !"0".equals(value);
	}

}
