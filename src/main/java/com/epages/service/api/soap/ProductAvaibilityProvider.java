/*
 * Picks one of two shared ProductAvaibility instances once, at construction, based on the
 * configured availability-text switch, and returns that instance from every get call.
 */
package com.epages.service.api.soap;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Provides instance of {@link ProductAvaibility} based on the configuration.
 */
@Singleton
final class ProductAvaibilityProvider implements Provider<ProductAvaibility> {

	private final ProductAvaibility instance;

	@Inject
	public ProductAvaibilityProvider(final ProductServiceConfiguration config) {
		this.instance = config.isAvailabilityTextEnabled() ? ENABLED : DISABLED;
	}

	@Override
	public ProductAvaibility get() {
		return instance;
	}

	/**
	 * Adds the AvailabilityText attribute name to requested product attributes and reports itself
	 * as enabled.
	 */
	static final ProductAvaibility ENABLED = new ProductAvaibility() {
		@Override
		public void addValue(final List<String> values) {
			values.add("AvailabilityText");
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	};

	/**
	 * Adds no attribute name and reports itself as disabled.
	 */
	static final ProductAvaibility DISABLED = new ProductAvaibility() {
		@Override
		public void addValue(final List<String> values) {}

		@Override
		public boolean isEnabled() {
			return false;
		}
	};
}
