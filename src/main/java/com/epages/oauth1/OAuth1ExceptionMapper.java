package com.epages.oauth1;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.oauth1.OAuth1Exception;

/**
 * Answers a refused OAuth1 request with the status and WWW-Authenticate header Jersey chose.
 */
@Provider
final class OAuth1ExceptionMapper implements ExceptionMapper<OAuth1Exception> {

	@Override
	public Response toResponse(OAuth1Exception exception) {
		return Response.status(exception.getStatus()).header(HttpHeaders.WWW_AUTHENTICATE, exception.getWwwAuthHeader()).build();
	}
}
