/*
 * Builds suggestion requests. The builder pre-processes the query in its constructor, using a
 * 64-character limit. build() then fixes the sort to relevance, turns spelling suggestions off and
 * applies the page size. No filter maps are set on these requests.
 */
package com.epages.search.api;

import com.epages.commons.builder.IBuilder;
import com.epages.index.entities.Index;
import com.epages.search.api.util.QueryPreProcessor;

import java.util.Locale;

public final class SuggestionsRequest extends SearchRequest {

    private SuggestionsRequest(Index index, Locale locale, String query) {
        super(index, locale, query);
    }

    public static class Builder implements IBuilder<SuggestionsRequest> {

		private static final int QUERY_CHAR_LIMIT = 64;

    	/**
    	 * One preprocessor is created per builder instance, unlike the shared static one in the
    	 * product builder.
    	 */
    	private final QueryPreProcessor queryPreProcessor = new QueryPreProcessor(QUERY_CHAR_LIMIT);
		
        private final Index index;
        private final Locale locale;
        private final String query;
        /**
         * Stays 0 when withResultsPerPage is never called; the request's setter ignores 0, so the
         * request keeps its default of 10.
         */
        private int resultsPerPage;

        public Builder(Index index, Locale locale, String query) {
            this.index = index;
            this.locale = locale;
            this.query = queryPreProcessor.preProcessQuery(query);
        }

        public Builder withResultsPerPage(int resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
            return this;
        }

        @Override
        public SuggestionsRequest build() {
            SuggestionsRequest request = new SuggestionsRequest(index, locale, query);
            request.setSortBy(SortBy.RELEVANCE);
            request.setSuggestSpelling(false);
            request.setResultsPerPage(resultsPerPage);
            return request;
        }
    }

}
