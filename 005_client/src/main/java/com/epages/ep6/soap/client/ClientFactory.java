/*
 * Hands out a catalog, product or product type SOAP client for a given shop identifier, keeping
 * client setup away from callers.
 */
package com.epages.ep6.soap.client;

import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.producttype2.ProductTypeServiceClient;

public interface ClientFactory {

    CatalogServiceClient getCatalogServiceClient(final String shopId);

    ProductServiceClient getProductServiceClient(final String shopId);

    ProductTypeServiceClient getProductTypeServiceClient(final String shopId);

}
