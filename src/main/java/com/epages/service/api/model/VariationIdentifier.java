package com.epages.service.api.model;

/**
 * One attribute value that tells a variation from its siblings, e.g. Color = red.
 */
public class VariationIdentifier {

    private String name;
    private String value;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
