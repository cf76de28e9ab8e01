package com.epages.suggest;

import com.epages.search.api.model.SuggestionsResponse;
import com.epages.shop.ShopRequestContext;

/**
 * Turns the search's suggestions into the public suggest payload.
 */
public interface SuggestConverter {

    SuggestResponse convert(ShopRequestContext context, SuggestionsResponse response);
}
