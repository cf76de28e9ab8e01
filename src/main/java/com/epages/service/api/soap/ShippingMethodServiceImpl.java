/*
 * Fetches a shop's shipping methods with a SOAP client obtained for the shop's public id, then
 * converts them using the request context's locale. get() reuses getAll() and scans the result, so
 * every single lookup fetches and converts the whole list.
 */
package com.epages.service.api.soap;

import com.epages.ep6.soap.client.ClientFactory;
import com.epages.service.api.ShippingMethodService;
import com.epages.service.api.model.ShippingMethod;
import com.epages.shop.ShopRequestContext;

import de.epages.ws.shippingmethod2.ShippingMethodServiceClient;

import java.util.List;

import javax.inject.Inject;

import org.springframework.dao.EmptyResultDataAccessException;

final class ShippingMethodServiceImpl implements ShippingMethodService {
	private final ClientFactory factory;
	private final ShippingMethodConverter converter;

	@Inject
	public ShippingMethodServiceImpl(ClientFactory factory,
			ShippingMethodConverter converter) {
		this.factory = factory;
		this.converter = converter;
	}

	@Override
	public List<ShippingMethod> getAll(ShopRequestContext shopRequestContext) {
		ShippingMethodServiceClient client = factory
				.getShippingMethodServiceClient(shopRequestContext
						.getShopPublicId());
		return converter.convert(client.getList(), shopRequestContext
				.getLocale());
	}

	@Override
	public ShippingMethod get(ShopRequestContext shopRequestContext,
			String shippingMethodId) {
		for (ShippingMethod method : getAll(shopRequestContext)) {
			// Uses exact, case-sensitive string equality on the converted id, and the first match
			// is returned.
			if (method.getShippingMethodId().equals(shippingMethodId)) {
				return method;
			}
		}
		// When nothing matches, this throws with an expected size of 1 instead of returning null.
		throw new EmptyResultDataAccessException(
				"cannot find shipping-method: " + shippingMethodId, 1);
	}

}
