/*
 * Builds SOAP clients per shop. Each call first asks the named configuration service for that
 * shop's web service configuration, then passes it to the shared web service factory. This class
 * caches nothing, so every call repeats the configuration lookup.
 */
package com.epages.ep6.soap.client;

import com.epages.ep6.ws.config.WebServiceConfigurationService;

import de.epages.ws.ShopWebServiceFactory;
import de.epages.ws.catalog8.CatalogServiceClient;
import de.epages.ws.product11.ProductServiceClient;
import de.epages.ws.producttype2.ProductTypeServiceClient;

import javax.inject.Inject;
import javax.inject.Named;

final class ClientFactoryImpl implements ClientFactory {

    private final ShopWebServiceFactory webServiceFactory;

    private final WebServiceConfigurationService configService;

    /**
     * Guice supplies the configuration service bound under the name withAppKey. Binding a
     * different service to that name changes the configuration that every client receives.
     */
    @Inject
    public ClientFactoryImpl(final ShopWebServiceFactory webServiceFactory,
            @Named("withAppKey") WebServiceConfigurationService configService) {
        this.webServiceFactory = webServiceFactory;
        this.configService = configService;
    }

    @Override
    public CatalogServiceClient getCatalogServiceClient(final String shopId) {
        return this.webServiceFactory.createCatalogServiceClient(this.configService.get(shopId));
    }

    @Override
    public ProductServiceClient getProductServiceClient(final String shopId) {
        return this.webServiceFactory.createProductServiceClient(this.configService.get(shopId));
    }

    @Override
    public ProductTypeServiceClient getProductTypeServiceClient(final String shopId) {
        return this.webServiceFactory.createProductTypeServiceClient(this.configService.get(shopId));
    }
}
