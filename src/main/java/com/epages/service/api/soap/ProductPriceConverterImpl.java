/*
 * Turns a SOAP product price into a Price through the Price builder, taking the amount, currency
 * id and tax model from the SOAP object and the locale from the caller.
 */
package com.epages.service.api.soap;

import com.epages.service.api.model.Price;

import de.epages.ws.product11.model.TProductPrice;

import java.math.BigDecimal;
import java.util.Locale;

final class ProductPriceConverterImpl implements ProductPriceConverter {

	@Override
	public Price convert(TProductPrice price, Locale locale) {
		// A missing price is passed on as null rather than built into an empty Price.
		if (price == null) {
			return null;
		}
		// Going through Float.toString keeps the printed decimal, so 19.99f becomes 19.99.
		return Price.create()
				.setAmount(new BigDecimal(Float.toString(price.getPrice())))
				.setCurrency(price.getCurrencyID())
				.setTaxModel(price.getTaxModel())
				.setLocale(locale)
				.build();
	}
}
