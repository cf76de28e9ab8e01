/*
 * Serves a shop's shipping methods as read-only JSON, either the full list or one method by id,
 * under the sf and admin roles with OAuth1 shop-id authorization. Both handlers build a shop
 * request context from the path's shopId and the optional locale. They then delegate to the
 * shipping method service and return its result with status 200.
 */
package com.epages.rest.api;

import com.epages.oauth1.OAuth1ShopIdAuthorization;
import com.epages.service.api.ShippingMethodService;
import com.epages.shop.ShopRequestContext;
import com.epages.shop.ShopRequestContextService;

import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.Encoded;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * RestApiPlugin expands this template with the shop's public id to provide shippingMethodsUrl.
 */
@Path("shops/{shopId}/shipping-methods")
@RolesAllowed({"sf", "admin"})
@OAuth1ShopIdAuthorization
public final class ShippingMethodsResource {

    private final ShippingMethodService methodService;
    private final ShopRequestContextService shopService;

    @Inject
    public ShippingMethodsResource(final ShippingMethodService methodService,
                              final ShopRequestContextService shopService) {

        this.methodService = methodService;
        this.shopService = shopService;
    }

    @GET
    @Produces("application/vnd.epages.v1+json")
    public Response getAll(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {

        // Only the locale is set on the context; no currency or paging is requested, and an
        // omitted locale is passed on as null.
        ShopRequestContext shopRequestContext = shopService.getBuilder(shopId).requestedLocale(locale).build();

        return Response.ok(methodService.getAll(shopRequestContext)).build();
    }

    @GET
    @Path("{id}")
    @Produces("application/vnd.epages.v1+json")
    public Response get(@PathParam("shopId") String shopId, @PathParam("id") @Encoded String id, @QueryParam("locale") Locale locale) {

        ShopRequestContext shopRequestContext = shopService.getBuilder(shopId).requestedLocale(locale).build();

        return Response.ok(methodService.get(shopRequestContext, id)).build();
    }
}
