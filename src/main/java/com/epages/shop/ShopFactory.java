/*
 * Supplies the current request's Shop, to Jersey through HK2 and to Guice through Provider. It
 * reads the shopId path parameter and the request's base URI host, then asks ShopService to find
 * the shop. A not-found failure is not thrown at injection time. Instead a ShopProxy is returned
 * that holds the exception and rethrows it when shop data is first read.
 */
package com.epages.shop;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

import org.glassfish.hk2.api.Factory;
import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.server.ContainerRequest;
import org.springframework.dao.EmptyResultDataAccessException;

public class ShopFactory implements Factory<Shop>, Provider<Shop> {

    private final ShopService service;
    private final Provider<ServiceLocator> locatorProvider;

    @Inject
    public ShopFactory(ShopService service, Provider<ServiceLocator> locatorProvider) {
        this.service = service;
        this.locatorProvider = locatorProvider;
    }

    @Override
    public Shop provide() {
        ServiceLocator serviceLocator = locatorProvider.get();
        ContainerRequest containerRequest = serviceLocator.getService(ContainerRequest.class);
        // The path parameter is passed to the service as the public id, together with the host
        // used for the optional strict host check.
        String shopId = containerRequest.getUriInfo().getPathParameters().getFirst("shopId");
        String host = containerRequest.getBaseUri().getHost();
        try {
            return service.find(shopId, host);
        } catch (EmptyResultDataAccessException ex) {
            // Only the not-found case is deferred this way; other exceptions from find propagate
            // directly.
            return new ShopProxy(ex);
        }
    }

    /**
     * Nothing to release, since shops are plain objects built per lookup.
     */
    @Override
    public void dispose(Shop instance) {
    }

    // Stands in for a shop that was not found; any access to its data rethrows the lookup failure.
    private static final class ShopProxy extends Shop {

        /**
         * Only the overridden getters rethrow. Getters not overridden, such as getGuid,
         * getObjectId or getDomainName, return the unset defaults null or 0.
         */
        private final RuntimeException exception;

        public ShopProxy(RuntimeException ex) {
            this.exception = ex;
        }

        @Override
        public String getStorename() {
            throw exception;
        }

        @Override
        public Currency getDefaultCurrency() {
            throw exception;
        }

        @Override
        public List<Currency> getCurrencies() {
            throw exception;
        }

        @Override
        public Locale getDefaultLocale() {
            throw exception;
        }

        @Override
        public List<Locale> getLocales() {
            throw exception;
        }

        @Override
        public boolean isLanguageAvailable(Locale locale) {
            throw exception;
        }

        @Override
        public boolean isCurrencyAvailable(Currency currency) {
            throw exception;
        }

        @Override
        public Locale getFallbackLocale(Locale locale) {
            throw exception;
        }

    }

    /**
     * Lets Guice callers get the same request-based lookup as HK2.
     */
    @Override
    public Shop get() {
        return provide();
    }

}
