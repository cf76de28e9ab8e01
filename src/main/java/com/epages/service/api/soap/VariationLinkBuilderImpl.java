/*
 * Builds a variation's link with rel "variation" by appending its GUID value as a path segment to
 * the builder bound as productResourceUrl.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.ws.rs.core.UriBuilder;

import org.springframework.hateoas.Link;

final class VariationLinkBuilderImpl implements VariationLinkBuilder {

	private final Provider<UriBuilder> productsUriProvider;

	@Inject
	public VariationLinkBuilderImpl(@Named("productResourceUrl") Provider<UriBuilder> productsUriProvider) {
		this.productsUriProvider = productsUriProvider;
	}

	@Override
	public Link build(GUID variationGuid) {
		// The builder is fetched on each call so that GUIDs do not pile up on one builder; a null
		// GUID fails here with a NullPointerException.
		return new Link(productsUriProvider.get().path(variationGuid.getValue()).build().toString(), "variation");
	}
}
