package com.epages.search.api.model;

import java.util.List;

/**
 * One page of a search's results: size is the number of all matches.
 */
public class SearchResponse {

    private final int size;
    private final List<ProductResult> products;

    public SearchResponse(int size, List<ProductResult> products) {
        this.size = size;
        this.products = products;
    }

    public int getSize() {
        return size;
    }

    public List<ProductResult> getProducts() {
        return products;
    }
}
