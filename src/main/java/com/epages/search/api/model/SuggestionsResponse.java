/*
 * A response built through Builder, which takes the three lists when it is constructed.
 * resultsPerPage is optional and stays 0 unless withResultsPerPage is called. build copies the
 * builder's current field values into a new response, so one builder can make several responses
 * that share the same lists.
 */
package com.epages.search.api.model;

import com.epages.commons.builder.IBuilder;

import java.util.List;

/**
 * What a suggest request found: products, and the manufacturers and categories among them.
 */
public final class SuggestionsResponse {

    private final List<ProductResult> products;
    private final List<FacetValue> manufacturers;
    private final List<FacetValue> categories;
    private final int resultsPerPage;

    /**
     * The lists are assigned by reference, so a later change to them by the caller shows in the
     * response.
     */
    private SuggestionsResponse(Builder builder) {
        this.products = builder.products;
        this.manufacturers = builder.manufacturers;
        this.categories = builder.categories;
        this.resultsPerPage = builder.resultsPerPage;
    }

    public List<ProductResult> getProducts() {
        return products;
    }

    public List<FacetValue> getManufacturers() {
        return manufacturers;
    }

    public List<FacetValue> getCategories() {
        return categories;
    }

    public int getResultsPerPage() {
        return resultsPerPage;
    }

    public static final class Builder implements IBuilder<SuggestionsResponse> {

        private final List<ProductResult> products;
        private final List<FacetValue> manufacturers;
        private final List<FacetValue> categories;
        /**
         * Not final, so it can be set after construction, and it stays 0 if it is never set.
         */
        private int resultsPerPage;

        public Builder(List<ProductResult> products, List<FacetValue> manufacturers, List<FacetValue> categories) {
            this.products = products;
            this.manufacturers = manufacturers;
            this.categories = categories;
        }

        /**
         * Returns this builder for chaining, e.g. new Builder(p, m,
         * c).withResultsPerPage(5).build().
         */
        public Builder withResultsPerPage(int resultsPerPage) {
            this.resultsPerPage = resultsPerPage;
            return this;
        }

        @Override
        public SuggestionsResponse build() {
            return new SuggestionsResponse(this);
        }
    }
}
