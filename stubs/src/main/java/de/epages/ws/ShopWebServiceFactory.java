package de.epages.ws;

import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.producttype2.ProductTypeServiceClient;
import de.epages.ws.shippingmethod2.ShippingMethodServiceClient;

/**
 * Stand-in for the shop system's web-service client library: creates the clients of a shop's web
 * services.
 */
public interface ShopWebServiceFactory {

    CatalogServiceClient createCatalogServiceClient(WebServiceConfiguration config);

    ProductServiceClient createProductServiceClient(WebServiceConfiguration config);

    ProductTypeServiceClient createProductTypeServiceClient(WebServiceConfiguration config);

    ShippingMethodServiceClient createShippingMethodServiceClient(WebServiceConfiguration config);
}
