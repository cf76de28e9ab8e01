/*
 * Copies each SOAP attribute's name and value into a new VariationIdentifier, in array order; a
 * null array gives an empty list, never null.
 */
package com.epages.service.api.soap;

import com.epages.service.api.model.VariationIdentifier;

import de.epages.ws.common.model.TAttribute;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.convert.converter.Converter;

/**
 * The attribute values a variation is selected by; empty for none.
 */
final class VariationIdentifierConverter implements Converter<TAttribute[], List<VariationIdentifier>> {

	@Override
	public List<VariationIdentifier> convert(TAttribute[] attributes) {
		// A new ArrayList on each call, so callers may add to it.
		List<VariationIdentifier> identifiers = new ArrayList<>();
		if (attributes != null) {
			for (TAttribute attribute : attributes) {
				VariationIdentifier identifier = new VariationIdentifier();
				identifier.setName(attribute.getName());
				identifier.setValue(attribute.getValue());
				// Attributes with the same name are kept as separate entries, not merged.
				identifiers.add(identifier);
			}
		}
		return identifiers;
	}
}
