/*
 * Mutable bean pairing a shipping method's id with its display name; both start null and are set
 * through setters.
 */
package com.epages.service.api.model;

public class ShippingMethod {

    private String shippingMethodId;
    private String name;

    public String getShippingMethodId() {
        return this.shippingMethodId;
    }

    public void setShippingMethodId(String shippingMethodId) {
        this.shippingMethodId = shippingMethodId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
