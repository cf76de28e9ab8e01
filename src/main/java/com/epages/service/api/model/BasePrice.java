/*
 * A mutable holder of three parts: the reference quantity, the price for that reference quantity,
 * and the product's own quantity. Each part starts as null until its setter is called, and nothing
 * here checks or computes between them.
 */
package com.epages.service.api.model;

/**
 * The price per reference quantity, e.g. 10.00 EUR per 1 kg for 250 g at 2.50 EUR.
 */
public class BasePrice {

    private Quantity refQuantity;
    private Price refPrice;
    private Quantity quantity;

    public Quantity getRefQuantity() {
        return this.refQuantity;
    }

    public void setRefQuantity(Quantity refQuantity) {
        this.refQuantity = refQuantity;
    }

    public Price getRefPrice() {
        return this.refPrice;
    }

    public void setRefPrice(Price refPrice) {
        this.refPrice = refPrice;
    }

    public Quantity getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }
}
