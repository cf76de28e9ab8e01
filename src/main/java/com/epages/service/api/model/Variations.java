/*
 * Mutable page of a master product's variation summaries plus paging values; VariationServiceImpl
 * sets size to the count of all subproducts and page to the requested page raised to at least 1.
 */
package com.epages.service.api.model;

import java.util.List;

/**
 * One page of a master product's variations: size is the number of all its variations.
 */
public class Variations {

    /**
     * Unlike Products, items starts null until it is set.
     */
    private List<VariationSummary> items;
    private int size;
    private int resultsPerPage;
    private int page;

    public List<VariationSummary> getItems() {
        return this.items;
    }

    public void setItems(List<VariationSummary> items) {
        this.items = items;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getResultsPerPage() {
        return this.resultsPerPage;
    }

    public void setResultsPerPage(int resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
