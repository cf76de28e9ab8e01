package com.epages.search.api;

/**
 * The orders a search can give its results in.
 */
public enum SortBy {
    RELEVANCE, NAME_ASC, NAME_DESC, PRICE_ASC, PRICE_DESC;

    /**
     * @param attribute "name" or "price"
     * @param direction "asc" or "desc"
     */
    public static SortBy getByValues(String attribute, String direction) {
        return valueOf((attribute + '_' + direction).toUpperCase());
    }
}
