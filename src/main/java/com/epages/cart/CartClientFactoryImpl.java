/*
 * Builds a basket web service client for a given shop. It looks up that shop's configuration and
 * hands it to the injected web service factory.
 */
package com.epages.cart;

import com.epages.ep6.soap.client.WebServiceConfigurationService;

import de.epages.ws.ShopWebServiceFactory;
import de.epages.ws.basket.BasketServiceClient;

import javax.inject.Inject;

public class CartClientFactoryImpl implements CartClientFactory {

    private final ShopWebServiceFactory webServiceFactory;
    private final WebServiceConfigurationService configService;

    @Inject
    public CartClientFactoryImpl(ShopWebServiceFactory webServiceFactory, WebServiceConfigurationService configService) {
        this.webServiceFactory = webServiceFactory;
        this.configService = configService;
    }

    @Override
    public BasketServiceClient getBasketServiceClient(String shopId) {
        // The configuration service is queried on every call, and this class keeps no per-shop
        // cache of configurations or clients.
        return webServiceFactory.createBasketServiceClient(configService.get(shopId));
    }

}
