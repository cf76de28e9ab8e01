package de.epages.ws.product11;

import de.epages.ws.ShopData;
import de.epages.ws.product11.model.TGetInfo_Return;

/**
 * Stand-in for the shop system's web-service client library: the product service, answering from
 * the shop's data file.
 */
public class ProductServiceClient {

    private final ShopData data;

    public ProductServiceClient(ShopData data) {
        this.data = data;
    }

    public TGetInfo_Return[] getInfo(String[] guids, String[] attributes, String[] languages) {
        return data.get("products", guids, attributes, languages, TGetInfo_Return.class);
    }
}
