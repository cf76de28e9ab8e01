package com.epages.search.api.model;

/**
 * Filters the search results by one value of a field, or by a range of a numeric field.
 */
public class AttributeFilter {

    private String fieldName;
    private String attributeValue;
    private DoubleRange attributeRange;

    public AttributeFilter() {
    }

    public AttributeFilter(String fieldName, String attributeValue) {
        this.fieldName = fieldName;
        this.attributeValue = attributeValue;
    }

    public AttributeFilter(String fieldName, DoubleRange attributeRange) {
        this.fieldName = fieldName;
        this.attributeRange = attributeRange;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public DoubleRange getAttributeRange() {
        return attributeRange;
    }

    public boolean isNumeric() {
        return attributeRange != null;
    }
}
