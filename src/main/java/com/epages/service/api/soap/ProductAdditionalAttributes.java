/*
 * Builds once, at construction, the list of attribute names requested for products: the web path,
 * four image attributes, three product flags, and whatever the ProductAvaibility adds.
 */
package com.epages.service.api.soap;

import com.epages.service.api.model.Image;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Container for attributes needed to create products.
 */
@SuppressWarnings("PMD.GodClass")
final class ProductAdditionalAttributes implements AdditionalAttributes {

	private final String[] values;

	@Inject
	public ProductAdditionalAttributes(final ProductAvaibility productAvaibility) {
		List<String> values = new ArrayList<>();
		
		// Needed by BaseURLProvider to build image URLs.
		values.add(BaseURLProvider.WEB_PATH);
		values.add(Image.Classifier.Small.toEp6AttributeValue());
		values.add(Image.Classifier.Medium.toEp6AttributeValue());
		values.add(Image.Classifier.Large.toEp6AttributeValue());
		values.add(Image.Classifier.HotDeal.toEp6AttributeValue());
		
		values.add("GUID");
		values.add("CanAddToBasket");
		values.add("IsSpecialOffer");
		
		// This runs after the fixed names, so any availability attribute comes last.
		productAvaibility.addValue(values);
		
		this.values = values.toArray(new String[values.size()]);
	}

	/**
	 * Returns the same array on every call, so all callers share it.
	 */
	@Override
	public String[] get() { return values; }
}
