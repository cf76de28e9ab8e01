package com.epages.service.api.soap;

import com.epages.commons.guid.GUID;

import org.springframework.hateoas.Link;

/**
 * The link to a variation's product resource.
 */
interface VariationLinkBuilder {

	Link build(GUID variationGuid);
}
