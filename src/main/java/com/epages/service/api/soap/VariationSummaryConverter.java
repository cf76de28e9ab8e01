/*
 * Builds a VariationSummary from a SOAP variation info. The GUID comes from the attribute named
 * "GUID", the link from VariationLinkBuilder, and the attribute selection from the identifier
 * converter applied to the variation attributes. The GUID has to be set before the link is built,
 * because the link is made from it.
 */
package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;
import com.epages.service.api.model.VariationIdentifier;
import com.epages.service.api.model.VariationSummary;

import de.epages.ws.common.model.TAttribute;
import de.epages.ws.product11.model.TGetInfo_Return;

import java.util.List;

import javax.inject.Inject;

import org.springframework.core.convert.converter.Converter;

/**
 * A variation's GUID (its "GUID" attribute), link and the attribute values it is selected by.
 */
final class VariationSummaryConverter implements Converter<TGetInfo_Return, VariationSummary> {

	private final VariationLinkBuilder linkBuilder;
	private final Converter<TAttribute[], List<VariationIdentifier>> identifierConverter;

	@Inject
	public VariationSummaryConverter(VariationLinkBuilder linkBuilder, Converter<TAttribute[], List<VariationIdentifier>> identifierConverter) {
		this.linkBuilder = linkBuilder;
		this.identifierConverter = identifierConverter;
	}

	@Override
	public VariationSummary convert(TGetInfo_Return variation) {
		VariationSummary summary = new VariationSummary();
		// Every attribute is scanned, so with several attributes named GUID the last one wins.
		for (TAttribute attribute : variation.getAttributes()) {
			if ("GUID".equals(attribute.getName())) {
				summary.setGuid(new GUID(attribute.getValue()));
			}
		}
		// This reads the GUID set just above, so the link always matches the summary's own GUID.
		summary.setLink(linkBuilder.build(summary.getGuid()));
		summary.setAttributeSelection(identifierConverter.convert(variation.getVariationAttributes()));
		return summary;
	}
}
