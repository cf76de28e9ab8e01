package com.epages.shop;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.NotFoundException;

import org.glassfish.hk2.api.MultiException;
import org.glassfish.hk2.api.ServiceLocator;

/**
 * A Provider that in case {@link Shop} is unavailable returns a proxy object that on {@link Shop#getStorename} throws
 * a {@link javax.ws.rs.NotFoundException NotFoundException} with the {@link MultiException} cause.
 * <p>
 * This way any jaxrs functionality that does not invoke {@link Shop#getStorename} can still work.
 */
public class ShopProvider implements Provider<Shop> {

	private final Provider<ServiceLocator> locatorProvider;

	@Inject
	public ShopProvider(Provider<ServiceLocator> p) {
		this.locatorProvider = p;
	}

	/**
	 * When the lookup fails, for example outside a request or when ShopFactory throws, HK2 raises
	 * MultiException. The stub returned then has every field unset, and only getStorename reports
	 * the failure.
	 */
	@Override
	public Shop get() {
		try {
			// Looked up on every call, so each request gets its own request-scoped Shop.
			return locatorProvider.get().getService(Shop.class);
		} catch (MultiException ex) {
			return new Shop() {
				@Override
				public String getStorename() {
					throw new NotFoundException("Shop not available", ex);
				}
			};
		}
	}

}
