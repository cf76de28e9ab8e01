package com.epages.suggest;

import com.epages.shop.ShopRequestContext;

/**
 * Product suggestions for what a visitor typed, in the request context's language and number.
 */
public interface SuggestService {

    SuggestResponse getSuggestions(ShopRequestContext context, String query);
}
