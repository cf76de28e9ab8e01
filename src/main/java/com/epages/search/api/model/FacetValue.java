package com.epages.search.api.model;

/**
 * One value of a facet and how many results carry it.
 */
public class FacetValue {

    private String name;
    private long count;

    public FacetValue() {
    }

    public FacetValue(String name, long count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public long getCount() {
        return count;
    }
}
