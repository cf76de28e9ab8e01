package de.epages.ws.shippingmethod2;

import de.epages.ws.ShopData;
import de.epages.ws.shippingmethod2.model.TGetList_Return;

/**
 * Stand-in for the shop system's web-service client library: the shipping method service,
 * answering from the shop's data file.
 */
public class ShippingMethodServiceClient {

    private final ShopData data;

    public ShippingMethodServiceClient(ShopData data) {
        this.data = data;
    }

    public TGetList_Return[] getList() {
        return data.list("shippingMethods", TGetList_Return[].class);
    }
}
