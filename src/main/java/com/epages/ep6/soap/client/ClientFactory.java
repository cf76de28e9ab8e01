/*
 * Creates SOAP service clients for the shipping method, catalog, product and product type
 * services, each configured for the store or shop identifier passed in.
 */
package com.epages.ep6.soap.client;

import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.producttype2.ProductTypeServiceClient;
import de.epages.ws.shippingmethod2.ShippingMethodServiceClient;

public interface ClientFactory {

    ShippingMethodServiceClient getShippingMethodServiceClient(String storename);
    CatalogServiceClient getCatalogServiceClient(String storeName);
    ProductServiceClient getProductServiceClient(String storeName);
    ProductTypeServiceClient getProductTypeServiceClient(String storeName);
    
}
