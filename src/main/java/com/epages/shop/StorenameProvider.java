package com.epages.shop;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The store name of the current request's shop.
 */
final class StorenameProvider implements Provider<String> {

	private final Provider<Shop> shopProvider;

	@Inject
	public StorenameProvider(Provider<Shop> shopProvider) {
		this.shopProvider = shopProvider;
	}

	@Override
	public String get() {
		return shopProvider.get().getStorename();
	}
}
