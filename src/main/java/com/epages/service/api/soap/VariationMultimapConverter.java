/*
 * Groups SOAP attribute values under their attribute names in an ArrayListMultimap, keeping array
 * order; a null array gives an empty multimap.
 */
package com.epages.service.api.soap;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import de.epages.ws.common.model.TAttribute;

import org.springframework.core.convert.converter.Converter;

/**
 * The values a variation is selected by, by attribute name; empty for none.
 */
final class VariationMultimapConverter implements Converter<TAttribute[], Multimap<String, String>> {

	@Override
	public Multimap<String, String> convert(TAttribute[] attributes) {
		Multimap<String, String> selection = ArrayListMultimap.create();
		if (attributes != null) {
			for (TAttribute attribute : attributes) {
				// Repeated names keep all their values, and so do repeated pairs: Color=red twice
				// gives two entries under Color.
				selection.put(attribute.getName(), attribute.getValue());
			}
		}
		return selection;
	}
}
