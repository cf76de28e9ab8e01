/*
 * Registers five JAX-RS components with the plugin framework. It binds the OAuth1 provider and its
 * two services to their implementations for injection.
 */
package com.epages.oauth1;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;

import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;
import org.glassfish.jersey.server.oauth1.OAuth1Provider;
import org.glassfish.jersey.server.oauth1.OAuth1ServerFeature;

@Feature(value = "OAuth1Service", dependencies = "OAuth1")
public final class OAuth1ServicePlugin extends AbstractPlugin {

	@Override
	protected void configure() {
		// RolesAllowedDynamicFeature enforces @RolesAllowed on resources against the request's
		// security context.
		bindToJaxRs(RolesAllowedDynamicFeature.class);
		bindToJaxRs(OAuth1ServerFeature.class);
		bindToJaxRs(OAuth1ExceptionMapper.class);
		bindToJaxRs(OAuth1ShopIdAuthorizationFilter.class);
		bindToJaxRs(OAuth1NeedsSSLContainerRequestFilter.class);

		// OAuth1ServerFeature looks up this interface, so consumer and token lookups go to
		// OAuth1ProviderImpl.
		bind(OAuth1Provider.class).to(OAuth1ProviderImpl.class);

		bind(ConsumerService.class).to(ConsumerServiceImpl.class);
		bind(AccessTokenService.class).to(AccessTokenServiceImpl.class);
	}
}
