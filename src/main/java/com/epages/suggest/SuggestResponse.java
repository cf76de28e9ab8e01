/*
 * Mutable payload holding the list of suggested products; the list starts null and is stored and
 * returned as set.
 */
package com.epages.suggest;

import com.epages.service.api.model.ProductSuggestion;

import java.util.List;

/**
 * The public suggest payload.
 */
public class SuggestResponse {

    private List<ProductSuggestion> products;

    public List<ProductSuggestion> getProducts() {
        return products;
    }

    public void setProducts(List<ProductSuggestion> products) {
        this.products = products;
    }
}
