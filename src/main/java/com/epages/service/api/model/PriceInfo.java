/*
 * A mutable bean that groups a product's prices with its quantity and base price. Every field
 * starts as null and is set one at a time through its setter, with no checks between fields.
 */
package com.epages.service.api.model;

/**
 * The prices of a product in the request's currency.
 */
public class PriceInfo {

    private Price price;
    /**
     * The deposit, eco participation and manufacturer prices each stay null unless set.
     */
    private Price depositPrice;
    private Price ecoParticipationPrice;
    private Price manufacturerPrice;
    private Quantity quantity;
    /**
     * Null is a normal value here, since BasePriceService.create returns null when the price or a
     * reference value is missing.
     */
    private BasePrice basePrice;

    public Price getPrice() {
        return this.price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getDepositPrice() {
        return this.depositPrice;
    }

    public void setDepositPrice(Price depositPrice) {
        this.depositPrice = depositPrice;
    }

    public Price getEcoParticipationPrice() {
        return this.ecoParticipationPrice;
    }

    public void setEcoParticipationPrice(Price ecoParticipationPrice) {
        this.ecoParticipationPrice = ecoParticipationPrice;
    }

    public Price getManufacturerPrice() {
        return this.manufacturerPrice;
    }

    public void setManufacturerPrice(Price manufacturerPrice) {
        this.manufacturerPrice = manufacturerPrice;
    }

    public Quantity getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public BasePrice getBasePrice() {
        return this.basePrice;
    }

    public void setBasePrice(BasePrice basePrice) {
        this.basePrice = basePrice;
    }
}
