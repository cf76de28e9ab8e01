/*
 * Fetches suggestions for one shop. It names the index from the context's store name and shop
 * GUID, then builds a request from the context locale, the query and the context's results per
 * page. The suggester answers that request, and the converter turns its response into the public
 * form.
 */
package com.epages.suggest;

import com.epages.index.entities.Index;
import com.epages.search.api.Suggester;
import com.epages.search.api.SuggestionsRequest;
import com.epages.search.api.model.SuggestionsResponse;
import com.epages.shop.ShopRequestContext;

import javax.inject.Inject;

final class SuggestServiceImpl implements SuggestService {

    private final Suggester suggester;
    private final SuggestConverter converter;

    @Inject
    public SuggestServiceImpl(Suggester suggester, SuggestConverter converter) {
        this.suggester = suggester;
        this.converter = converter;
    }

    @Override
    public SuggestResponse getSuggestions(ShopRequestContext context, String query) {
        Index index = Index.create(context.getShopStorename(), context.getShopGuid());
        SuggestionsRequest.Builder builder = new SuggestionsRequest.Builder(index, context.getLocale(), query)
                .withResultsPerPage(context.getResultsPerPage());
        SuggestionsResponse response = suggester.get(builder.build());
        // The same context is passed on because the converter needs its shop base URI for image
        // URLs.
        return converter.convert(context, response);
    }

}
