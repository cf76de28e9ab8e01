package de.epages.ws.catalog8;

import de.epages.ws.ShopData;
import de.epages.ws.catalog8.model.TGetInfo_Return;

/**
 * Stand-in for the shop system's web-service client library: the catalog service, answering from
 * the shop's data file.
 */
public class CatalogServiceClient {

    private final ShopData data;

    public CatalogServiceClient(ShopData data) {
        this.data = data;
    }

    public TGetInfo_Return[] getInfo(String[] paths, String[] attributes, String[] languages) {
        return data.get("catalogs", paths, attributes, languages, TGetInfo_Return.class);
    }
}
