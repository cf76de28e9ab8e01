/*
 * Builds each SOAP client in two steps: the injected configuration service turns the shop
 * identifier into credentials and an endpoint URL, and the shared ShopWebServiceFactory creates
 * the client from that configuration. Nothing is cached here, so every call resolves the
 * configuration again, and configuration errors raised by the service reach the caller unchanged.
 */
package com.epages.ep6.soap.client;

import de.epages.ws.ShopWebServiceFactory;
import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.producttype2.ProductTypeServiceClient;
import de.epages.ws.shippingmethod2.ShippingMethodServiceClient;

import javax.inject.Inject;

final class ClientFactoryImpl implements ClientFactory {
    
    private final ShopWebServiceFactory webServiceFactory;
    private final WebServiceConfigurationService configService;
    
    @Inject
    public ClientFactoryImpl(ShopWebServiceFactory webServiceFactory, WebServiceConfigurationService configService) {
        this.webServiceFactory = webServiceFactory;
        this.configService = configService;
    }

    @Override
    public ShippingMethodServiceClient getShippingMethodServiceClient(String shopId) {
        // The shopId reaches the configuration service, which substitutes it for the current store
        // name in the endpoint URL.
        return webServiceFactory.createShippingMethodServiceClient(configService.get(shopId));
    }

    @Override
    public CatalogServiceClient getCatalogServiceClient(String shopId) {
        return webServiceFactory.createCatalogServiceClient(configService.get(shopId));
    }

    @Override
    public ProductServiceClient getProductServiceClient(String shopId) {
        return webServiceFactory.createProductServiceClient(configService.get(shopId));
    }

    @Override
    public ProductTypeServiceClient getProductTypeServiceClient(String shopId) {
        return webServiceFactory.createProductTypeServiceClient(configService.get(shopId));
    }

}
