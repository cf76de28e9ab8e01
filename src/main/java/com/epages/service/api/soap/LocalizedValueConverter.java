package com.epages.service.api.soap;

import de.epages.ws.common.model.TLocalizedValue;

import java.util.Locale;

/**
 * Picks the text of the locale's language from SOAP localized values.
 */
class LocalizedValueConverter {

	/**
	 * @return null when values is null or has no text in that language
	 */
	public String convert(TLocalizedValue[] values, Locale locale) {
		if (values != null) {
			for (TLocalizedValue value : values) {
				if (locale.getLanguage().equals(value.getLanguageCode())) {
					return value.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * @return the fallback when there is no text in the locale's language
	 */
	public String convert(TLocalizedValue[] values, Locale locale, String fallback) {
		String value = convert(values, locale);
		return value == null ? fallback : value;
	}
}
