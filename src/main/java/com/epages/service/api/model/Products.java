/*
 * Mutable page of products with the total match count and the paging values; products starts as an
 * immutable empty list, so an unset instance reads as an empty page.
 */
package com.epages.service.api.model;

import java.util.Collections;
import java.util.List;

/**
 * One page of products: size is the number of all matches, page and resultsPerPage the paging.
 */
public class Products {

    /**
     * One shared instance with no products and with size, page and resultsPerPage all 0.
     */
    public static final Products EMPTY = new Products();

    /**
     * Adding to this default list throws; replace it through setProducts instead.
     */
    private List<Product> products = Collections.emptyList();
    private int size;
    private int resultsPerPage;
    private int page;

    public List<Product> getProducts() {
        return this.products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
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
