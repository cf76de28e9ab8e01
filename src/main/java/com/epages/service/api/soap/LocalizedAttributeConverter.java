package com.epages.service.api.soap;

import de.epages.ws.common.model.TAttribute;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Picks the text of the locale's language from a localized SOAP attribute.
 */
class LocalizedAttributeConverter {

	private final LocalizedValueConverter valueConverter;

	@Inject
	LocalizedAttributeConverter(LocalizedValueConverter valueConverter) {
		this.valueConverter = valueConverter;
	}

	/**
	 * @return null when the attribute is missing or has no text in that language
	 */
	public String convert(TAttribute[] attributes, String name, Locale locale) {
		for (TAttribute attribute : attributes) {
			if (name.equals(attribute.getName())) {
				return valueConverter.convert(attribute.getLocalizedValues(), locale);
			}
		}
		return null;
	}
}
