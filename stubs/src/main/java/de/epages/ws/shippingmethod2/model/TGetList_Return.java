package de.epages.ws.shippingmethod2.model;

import de.epages.ws.common.model.TLocalizedValue;

/**
 * Stand-in for the shop system's web-service client library: a shipping method of the shop.
 */
public class TGetList_Return {

    private String path;

    private TLocalizedValue[] name;

    public String getPath() {
        return path;
    }

    public TLocalizedValue[] getName() {
        return name;
    }
}
