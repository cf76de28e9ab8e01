package com.epages.service.api.model;

import java.math.BigDecimal;

/**
 * An amount in a unit, the unit given by its abbreviation in the request's language.
 */
public class Quantity {

    private BigDecimal amount;
    private String unit;

    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
