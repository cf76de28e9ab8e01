package com.epages.shop;

/**
 * Starts the request context of the current request's shop.
 */
public interface ShopRequestContextService {

	ShopRequestContext.Builder getBuilder(String shopId);
}
