/*
 * Defines the contract for answering a suggestions request with a suggestions response.
 */
package com.epages.search.api;

import com.epages.search.api.model.SuggestionsResponse;

public interface Suggester {

    public SuggestionsResponse get(SuggestionsRequest suggReq);
}
