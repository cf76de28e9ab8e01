/*
 * Adapts Jersey's OAuth1Provider interface to the injected consumer and access-token services.
 * Only lookups of existing consumers and access tokens are served. The three request-token and
 * token-issuing methods throw UnsupportedOperationException, so no token can be created through
 * this provider.
 */
package com.epages.oauth1;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.oauth1.OAuth1Provider;
import org.glassfish.jersey.server.oauth1.OAuth1Token;

@Provider
final class OAuth1ProviderImpl implements OAuth1Provider {

	private final ConsumerService consumerService;
	private final AccessTokenService accessTokenService;

	/**
	 * Both services come from the bindings declared in OAuth1ServicePlugin.configure.
	 */
	@Inject
	public OAuth1ProviderImpl(final ConsumerService consumerService, final AccessTokenService accessTokenService) {
		this.consumerService = consumerService;
		this.accessTokenService = accessTokenService;
	}

	@Override
	public Consumer getConsumer(final String consumerKey) {
		// The result is passed through unchanged, so what an unknown key yields depends on
		// ConsumerService.
		return consumerService.get(consumerKey);
	}

	@Override
	public OAuth1Token getAccessToken(final String token) {
		return accessTokenService.get(token);
	}

	/**
	 * Not supported
	 */
	@Override
	public Token getRequestToken(final String token) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Not supported
	 */
	@Override
	public OAuth1Token newRequestToken(final String consumerKey, final String callbackUrl,
			final Map<String, List<String>> attributes) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Not supported
	 */
	@Override
	public OAuth1Token newAccessToken(final OAuth1Token requestToken, final String verifier) {
		throw new UnsupportedOperationException();
	}

}
