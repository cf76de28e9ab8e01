package com.epages.search.api;

import com.epages.search.api.model.SearchResponse;

/**
 * Searches the product index.
 */
public interface Searcher {

    SearchResponse search(SearchRequest request);
}
