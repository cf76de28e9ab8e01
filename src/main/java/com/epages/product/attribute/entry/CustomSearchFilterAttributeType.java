package com.epages.product.attribute.entry;

/**
 * How a facet of a product attribute is offered.
 */
public enum CustomSearchFilterAttributeType {
    Standard
}
