package de.epages.ws.product11.model;

/**
 * Stand-in for the shop system's web-service client library: a shipping method a product is restricted to.
 */
public class TShippingMethod {

    private String path;

    public String getPath() {
        return path;
    }
}
