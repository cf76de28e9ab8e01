package com.epages.search.api.util;

/**
 * Makes a visitor's query fit for the search: trimmed and cut to a character limit.
 */
public final class QueryPreProcessor {

    private final int charLimit;

    public QueryPreProcessor(int charLimit) {
        this.charLimit = charLimit;
    }

    /**
     * Null stays null.
     */
    public String preProcessQuery(String query) {
        if (query == null) {
            return null;
        }
        String trimmed = query.trim();
        return trimmed.length() > charLimit ? trimmed.substring(0, charLimit) : trimmed;
    }
}
