/*
 * Serves a shop's categories as version 1 vendor JSON to callers in the "sf" or "admin" role, and
 * only for the shop named in the path, through the shop id filter. Both methods pass the shop id
 * and the optional locale straight to the category service and answer 200 with its result.
 */
package com.epages.rest.api;

import com.epages.commons.guid.GUID;
import com.epages.oauth1.OAuth1ShopIdAuthorization;
import com.epages.service.api.CategoryService;

import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * The root category of a shop, and one category by its id.
 */
@Path("shops/{shopId}/categories")
@RolesAllowed({"sf", "admin"})
@OAuth1ShopIdAuthorization
public final class CategoryResource {

    private final CategoryService categoryService;

    @Inject
    public CategoryResource(final CategoryService categoryService) {
        this.categoryService = categoryService;
    }

    @GET
    @Produces("application/vnd.epages.v1+json")
    public Response getRoot(@PathParam("shopId") String shopId, @QueryParam("locale") Locale locale) {
        // A request without the locale query parameter passes null.
        return Response.ok(categoryService.getRootCategory(shopId, locale)).build();
    }

    @GET
    @Path("{categoryId}")
    @Produces("application/vnd.epages.v1+json")
    public Response get(@PathParam("shopId") String shopId, @PathParam("categoryId") GUID categoryId, @QueryParam("locale") Locale locale) {
        // The category id is built from the path segment through GUID's String constructor.
        return Response.ok(categoryService.getCategory(shopId, categoryId, locale)).build();
    }
}
