/*
 * Names the Solr fields that hold popularity values; the appender writes them and the boost
 * function setter reads them by the same strings.
 */
package com.epages.search.popularity;

import com.epages.index.entities.SolrFieldName;

/**
 * SOLR field names of popularity fields
 */
public enum SolrFieldNames implements SolrFieldName {
    BAYESIAN_RATING("BayesianRating"),
    AVERAGE_NUMBER_OF_SALES("AverageNumberOfSales"),
    HAS_STOCK("HasStock"),
    IS_PROMOTIONAL_PRODUCT("IsPromotionalProduct"),
    AVERAGE_CLICK_COUNT("AverageClickCount");

    private final String name;

    SolrFieldNames(String name) {
        this.name = name;
    }

    @Override
    public String get() {
        return name;
    }
}
