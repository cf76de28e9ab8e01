package com.epages.service.api.soap;

import com.epages.service.api.model.Price;

import de.epages.ws.product11.model.TProductPrice;

import java.util.Locale;

/**
 * Converts a SOAP product price into an application {@link Price}.
 */
interface ProductPriceConverter {

	/**
	 * @return null for null
	 */
	Price convert(TProductPrice price, Locale locale);
}
