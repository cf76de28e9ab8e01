package de.epages.ws.common.model;

/**
 * Stand-in for the shop system's web-service client library: an attribute of an object, with its value or its localized values.
 */
public class TAttribute {

    private String name;

    private String value;

    private TLocalizedValue[] localizedValues;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public TLocalizedValue[] getLocalizedValues() {
        return localizedValues;
    }
}
