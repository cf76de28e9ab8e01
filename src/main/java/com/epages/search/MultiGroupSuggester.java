/*
 * Turns one search request into grouped product, manufacturer and category suggestions.
 */
package com.epages.search;

import com.epages.search.api.SearchRequest;

public interface MultiGroupSuggester {

  MultiSuggestResultGroup query(SearchRequest request);

}
