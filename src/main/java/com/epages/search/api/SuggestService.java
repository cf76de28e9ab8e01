package com.epages.search.api;

import com.epages.commons.guid.GUID;
import com.epages.search.api.model.SuggestionsResponse;

import java.util.Locale;

/**
 * Suggestions for what a visitor types into a shop's search field.
 */
public interface SuggestService {

    SuggestionsResponse getSuggestions(String dsName, GUID shopGUID, Locale language, String query);
}
