/*
 * Maps SOAP shipping-method list entries to ShippingMethod objects in input order. The id comes
 * from the entry's path through ShippingMethodIdConverter, and the name comes from the injected
 * localized-value converter for the requested locale.
 */
package com.epages.service.api.soap;

import com.epages.service.api.model.ShippingMethod;

import de.epages.ws.shippingmethod2.model.TGetList_Return;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

final class ShippingMethodConverterImpl implements ShippingMethodConverter {
	private final LocalizedValueConverter converter;

	@Inject
	public ShippingMethodConverterImpl(LocalizedValueConverter converter) {
		this.converter = converter;
	}

	@Override
	public List<ShippingMethod> convert(TGetList_Return[] methodsSoap, Locale locale) {
		// The list is presized to the input length, and an empty array yields an empty list.
		List<ShippingMethod> methods = new ArrayList<ShippingMethod>(methodsSoap.length);
		for (TGetList_Return methodSoap : methodsSoap) {
			methods.add(convert(methodSoap, locale));
		}
		return methods;
	}

	private ShippingMethod convert(TGetList_Return methodSoap, Locale locale) {
		ShippingMethod method = new ShippingMethod();
		method.setShippingMethodId(ShippingMethodIdConverter.INSTANCE
				.convert(methodSoap.getPath()));
		method.setName(converter.convert(methodSoap.getName(), locale));
		return method;
	}
}
