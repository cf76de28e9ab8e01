/*
 * Carries the three suggestion lists that one grouped query yields: products, manufacturer facet
 * values and category facet values. The getters hand back the exact references the constructor
 * received.
 */
package com.epages.search;

import com.epages.search.api.model.FacetValue;
import com.epages.search.api.model.ProductResult;

import java.util.List;

public class MultiSuggestResultGroup {

  private final List<ProductResult> products;
  private final List<FacetValue> manufacturers;
  private final List<FacetValue> categories;

  /**
   * The lists are neither copied nor null-checked, so callers see any later changes made to them.
   */
  public MultiSuggestResultGroup(List<ProductResult> products, List<FacetValue> manufacturerFacet, List<FacetValue> categoryFacet) {
    this.products = products;
    this.manufacturers = manufacturerFacet;
    this.categories = categoryFacet;
  }

  public List<ProductResult> getProductSuggestions() {
    return this.products;
  }

  public List<FacetValue> getManufacturerSuggestions() {
    return this.manufacturers;
  }

  public List<FacetValue> getCategoriesSuggestions() {
    return this.categories;
  }
}
