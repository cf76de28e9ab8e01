/*
 * Handles suggestion lookups by wrapping the data-store name, shop GUID, locale and query in a
 * SuggestionsRequest, passing it to the injected Suggester and returning that Suggester's
 * response.
 */
package com.epages.search.api.rs;

import com.epages.commons.guid.GUID;
import com.epages.index.entities.Index;
import com.epages.search.api.SuggestService;
import com.epages.search.api.Suggester;
import com.epages.search.api.SuggestionsRequest;
import com.epages.search.api.model.SuggestionsResponse;

import java.util.Locale;

import javax.inject.Inject;

class SuggestServiceImpl implements SuggestService {
	
	private final Suggester suggester;
	
	@Inject
	public SuggestServiceImpl(final Suggester suggester) {
		this.suggester = suggester;
	}
	
	@Override
	public SuggestionsResponse getSuggestions(final String dsName, final GUID shopGUID, final Locale language, final String query) {
		final SuggestionsRequest request = getSuggestionRequest(
				dsName,
				shopGUID, 
				language,
				query);
			
			// The Suggester's result is returned as is, with no null check or post-processing
			// here.
			return suggester.get(request);
	}

	private SuggestionsRequest getSuggestionRequest(final String dsName, 
			final GUID shopGUID, final Locale locale, final String query) {
		// The index is created from dsName and shopGUID alone; locale and query go into the
		// request through the builder.
		final Index index = Index.create(dsName, shopGUID);
		return new SuggestionsRequest.Builder(index, locale, query).build();
	
	}

}
