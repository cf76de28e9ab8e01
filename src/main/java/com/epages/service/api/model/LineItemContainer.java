/*
 * Holds the totals for a set of line items as Price values (grand total, total before tax, tax,
 * and item subtotal) along with the product line items themselves. Nothing here computes these
 * totals or checks them against each other; each setter stores whatever it is given.
 */
package com.epages.service.api.model;

import java.util.ArrayList;
import java.util.List;

public class LineItemContainer {

    private Price grandTotal;
    private Price totalBeforeTax;
    private Price totalTax;
    private Price lineItemsSubTotal;
    /**
     * Starts as an empty ArrayList so the getter returns a list rather than null, until
     * setProductLineItems replaces it.
     */
    private List<LineItem> productLineItems = new ArrayList<>();

    public Price getGrandTotal() {
        return this.grandTotal;
    }

    public void setGrandTotal(Price grandTotal) {
        this.grandTotal = grandTotal;
    }

    public Price getTotalBeforeTax() {
        return this.totalBeforeTax;
    }

    public void setTotalBeforeTax(Price totalBeforeTax) {
        this.totalBeforeTax = totalBeforeTax;
    }

    public Price getTotalTax() {
        return this.totalTax;
    }

    public void setTotalTax(Price totalTax) {
        this.totalTax = totalTax;
    }

    public Price getLineItemsSubTotal() {
        return this.lineItemsSubTotal;
    }

    public void setLineItemsSubTotal(Price lineItemsSubTotal) {
        this.lineItemsSubTotal = lineItemsSubTotal;
    }

    public List<LineItem> getProductLineItems() {
        return this.productLineItems;
    }

    public void setProductLineItems(List<LineItem> productLineItems) {
        this.productLineItems = productLineItems;
    }
}
