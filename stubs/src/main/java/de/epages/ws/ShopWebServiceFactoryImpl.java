package de.epages.ws;

import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.producttype2.ProductTypeServiceClient;
import de.epages.ws.shippingmethod2.ShippingMethodServiceClient;

/**
 * Stand-in for the shop system's web-service client library. Its clients answer from the shop's
 * data file (JSON) that the configured web-service URL points at, e.g.
 * file:stubs/data/soap/DemoShop.json, instead of calling the shop system.
 */
public class ShopWebServiceFactoryImpl implements ShopWebServiceFactory {

    @Override
    public CatalogServiceClient createCatalogServiceClient(WebServiceConfiguration config) {
        return new CatalogServiceClient(ShopData.load(config));
    }

    @Override
    public ProductServiceClient createProductServiceClient(WebServiceConfiguration config) {
        return new ProductServiceClient(ShopData.load(config));
    }

    @Override
    public ProductTypeServiceClient createProductTypeServiceClient(WebServiceConfiguration config) {
        return new ProductTypeServiceClient();
    }

    @Override
    public ShippingMethodServiceClient createShippingMethodServiceClient(WebServiceConfiguration config) {
        return new ShippingMethodServiceClient(ShopData.load(config));
    }
}
