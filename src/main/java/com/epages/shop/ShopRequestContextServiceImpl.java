/*
 * Builds a ShopRequestContext builder from the current Shop and the injected BaseUriResolver,
 * calling the Provider on each getBuilder call, not once in the constructor, so the shop is looked
 * up at call time.
 */
package com.epages.shop;

import javax.inject.Inject;
import javax.inject.Provider;

public class ShopRequestContextServiceImpl implements ShopRequestContextService {

	private final Provider<Shop> shopProvider;
	private final BaseUriResolver baseUriResolver;

	@Inject
	public ShopRequestContextServiceImpl(Provider<Shop> shopProvider, BaseUriResolver baseUriResolver) {
		this.shopProvider = shopProvider;
		this.baseUriResolver = baseUriResolver;
	}

	@Override
	public ShopRequestContext.Builder getBuilder(String shopId) {
		final Shop shop = shopProvider.get();
		return ShopRequestContext.builder(shop, baseUriResolver);
	}

}
