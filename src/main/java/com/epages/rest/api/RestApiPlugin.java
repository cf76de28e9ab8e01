/*
 * Registers the version response filter and the product, category and shipping-method resources
 * with JAX-RS. It also provides named per-request links to those resources, built from the current
 * request's base URI and the shop's public id.
 */
package com.epages.rest.api;

import com.epages.plugin.AbstractPlugin;
import com.epages.plugin.Feature;
import com.epages.shop.Shop;
import com.epages.ws.rs.UriInfoService;
import com.google.inject.Provides;

import java.net.URI;

import javax.inject.Named;
import javax.ws.rs.core.UriBuilder;

@Feature("RestApi")
public final class RestApiPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bindToJaxRs(VersionContainerResponseFilter.class);
        bindToJaxRs(ProductResource.class);
        bindToJaxRs(CategoryResource.class);
        bindToJaxRs(ShippingMethodsResource.class);
    }

    @Provides
    @Named("productResourceUrl")
    UriBuilder provideProductUrl(UriInfoService uriInfoService, Shop shop) {
        // The base URI plus the class's @Path template, with shopId filled by the public id, gives
        // .../shops/<publicId>/products. It is wrapped in a UriBuilder so callers can append
        // further segments such as a product id.
        return UriBuilder.fromUri(uriInfoService.get().getBaseUriBuilder().path(ProductResource.class).build(shop.getPublicId()));
    }

    @Provides
    @Named("categoryResourceUrl")
    URI provideCategoryUrl(UriInfoService uriInfoService, Shop shop) {
        // Built the same way as the product link, but returned as a finished URI rather than a
        // builder.
        return uriInfoService.get().getBaseUriBuilder().path(CategoryResource.class).build(shop.getPublicId());
    }

    @Provides
    @Named("shippingMethodsUrl")
    URI provideShippingMethodsUrl(UriInfoService uriInfoService, Shop shop) {
        return uriInfoService.get().getBaseUriBuilder().path(ShippingMethodsResource.class).build(shop.getPublicId());
    }
}
