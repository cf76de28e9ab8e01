package com.epages.index.entities;

import com.epages.commons.guid.GUID;

/**
 * The part of the product index that holds one shop's products: its store (data source) and
 * shop.
 */
public final class Index {

    private final String datasourceName;
    private final GUID shopGUID;

    public Index(String datasourceName, GUID shopGUID) {
        this.datasourceName = datasourceName;
        this.shopGUID = shopGUID;
    }

    public static Index create(String datasourceName, GUID shopGUID) {
        return new Index(datasourceName, shopGUID);
    }

    public String getDatasourceName() {
        return datasourceName;
    }

    public GUID getShopGUID() {
        return shopGUID;
    }

    @Override
    public String toString() {
        return datasourceName + "/" + shopGUID;
    }
}
