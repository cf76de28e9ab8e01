package de.epages.ws.product11.model;

/**
 * Stand-in for the shop system's web-service client library: a price of a product in one currency.
 */
public class TProductPrice {

    private String currencyID;

    private Float price;

    private String taxModel;

    public String getCurrencyID() {
        return currencyID;
    }

    public Float getPrice() {
        return price;
    }

    public String getTaxModel() {
        return taxModel;
    }
}
