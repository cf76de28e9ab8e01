package com.epages.service.api.soap;

import org.glassfish.jersey.uri.UriComponent;
import org.springframework.core.convert.converter.Converter;

/**
 * A shipping method's id is its SOAP path made safe for one URL segment: "/" becomes "%2F".
 * ShippingMethodsResource reads the id still encoded.
 */
enum ShippingMethodIdConverter implements Converter<String, String> {
	INSTANCE;

	@Override
	public String convert(String path) {
		return UriComponent.encode(path, UriComponent.Type.PATH_SEGMENT);
	}
}
