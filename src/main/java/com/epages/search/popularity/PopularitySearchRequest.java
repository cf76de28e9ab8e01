/*
 * Adds a map of popularity weights to a search request; the boost function setter reads it and
 * skips boosting entirely while it is null.
 */
package com.epages.search.popularity;

import com.epages.index.entities.Index;
import com.epages.search.api.SearchRequest;

import java.util.Locale;
import java.util.Map;

/**
 * Search request for popularity parameters
 */
public abstract class PopularitySearchRequest extends SearchRequest {

    /**
     * Keyed by Solr field name; each integer value is divided by 10 to become a boost factor.
     */
    private Map<String, Integer> popularitySearchWeights;

    public PopularitySearchRequest(Index index, Locale language, String query) {
        super(index, language, query);
    }

    public Map<String, Integer> getPopularitySearchWeights() {
        return popularitySearchWeights;
    }

    public void setPopularitySearchWeights(Map<String, Integer> popularitySearchWeights) {
        this.popularitySearchWeights = popularitySearchWeights;
    }

}
