/*
 * Adapts the grouped suggester to the Suggester API. One query's product, manufacturer and
 * category lists are passed to a SuggestionsResponse builder, together with the request's
 * results-per-page value.
 */
package com.epages.search;

import com.epages.search.api.Suggester;
import com.epages.search.api.SuggestionsRequest;
import com.epages.search.api.model.FacetValue;
import com.epages.search.api.model.ProductResult;
import com.epages.search.api.model.SuggestionsResponse;

import java.util.List;

import javax.inject.Inject;

public class SuggesterImpl implements Suggester {

  private final MultiGroupSuggester suggester;

  @Inject
  public SuggesterImpl(MultiGroupSuggester suggester) {
    this.suggester = suggester;
  }

  @Override
  public SuggestionsResponse get(SuggestionsRequest request) {
    // This call compiles only because SuggestionsRequest is a subtype of SearchRequest.
    MultiSuggestResultGroup group = suggester.query(request);
    List<ProductResult> products = group.getProductSuggestions();
    List<FacetValue> manufacturers = group.getManufacturerSuggestions();
    List<FacetValue> categories = group.getCategoriesSuggestions();
    SuggestionsResponse.Builder responseBuilder = new SuggestionsResponse.Builder(products, manufacturers, categories);
    // The page size comes from the request, not from the grouped result.
    return responseBuilder.withResultsPerPage(request.getResultsPerPage()).build();
  }
}
