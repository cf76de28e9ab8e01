/*
 * Exposes a shop's products as read-only JAX-RS GET endpoints, limited to the sf and admin roles
 * and checked by OAuth1 shop-id authorization. Each handler asks the shop context service for a
 * builder keyed by the path's shopId. It adds the requested locale, currency or paging, builds the
 * context and hands it to the product or variation service. The service's result is returned in a
 * 200 response with the vendor JSON media type. Listing takes one of two routes: a paged, sorted,
 * category-filtered query, or a fetch by explicit ids.
 */
package com.epages.rest.api;

import com.epages.commons.guid.GUID;
import com.epages.oauth1.OAuth1ShopIdAuthorization;
import com.epages.service.api.ProductService;
import com.epages.service.api.VariationService;
import com.epages.service.api.model.Product;
import com.epages.service.api.model.Products;
import com.epages.service.api.model.SortDirection;
import com.epages.service.api.model.Variations;
import com.epages.shop.ShopRequestContext;
import com.epages.shop.ShopRequestContextService;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.validation.constraints.Size;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * RestApiPlugin fills this shopId template with the shop's public id when it builds product links.
 */
@Path("shops/{shopId}/products")
@RolesAllowed({"sf", "admin"})
@OAuth1ShopIdAuthorization
public final class ProductResource {

    private final ProductService productService;
    private final VariationService productVariationService;
    private final ShopRequestContextService shopService;

    @Inject
    public ProductResource(final ProductService productService, final ShopRequestContextService shopService, final VariationService variationService) {
        this.productService = productService;
        this.shopService = shopService;
        this.productVariationService = variationService;
    }

    // JAX-RS passes an empty list when no id parameter is given, so a plain request takes the
    // paged branch. Repeated id parameters, at most ten under the size constraint, select the
    // by-id branch.
    @GET
    @Produces("application/vnd.epages.v1+json")
    public Response getAll(@PathParam("shopId") String shopId,
                           @Size(max = 10) @QueryParam("id") List<GUID> guids,
                           @QueryParam("categoryId") GUID categoryId,
                           @QueryParam("locale") Locale locale,
                           @QueryParam("currency") Currency currency,
                           @QueryParam("page") int page,
                           @QueryParam("resultsPerPage") int resultsPerPage,
                           @DefaultValue("name") @QueryParam("sort") Product.SortAttribute sort,
                           @DefaultValue("asc") @QueryParam("direction") SortDirection direction) {
        // Locale and currency are null when omitted and are passed to the builder unchanged; the
        // same builder is then finished differently in each branch.
        ShopRequestContext.Builder ctxBuilder = shopService.getBuilder(shopId).requestedLocale(locale).requestedCurrency(currency);
        Products products = null;
        // page and resultsPerPage have no default, so an omitted value arrives as 0. sort falls
        // back to name and direction to asc.
        if (guids.isEmpty()) {
            ctxBuilder.requestedResultsPerPage(resultsPerPage).requestedPage(page);
            products = productService.getAll(ctxBuilder.build(), sort, direction, categoryId);
        } else {
            // Paging, sort, direction and categoryId are all ignored here. For example, ?id=a&id=b
            // asks for exactly those two products.
            products = productService.getByIds(ctxBuilder.build(), guids);
        }
        return Response.ok(products).build();
    }

    @GET
    @Path("{productId}")
    @Produces("application/vnd.epages.v1+json")
    public Response get(@PathParam("shopId") String shopId,
                        @PathParam("productId") GUID productId,
                        @QueryParam("locale") Locale locale,
                        @QueryParam("currency") Currency currency) {
        // A single product is looked up with only locale and currency on the context; no paging is
        // involved.
        ShopRequestContext shopRequestContext = shopService.getBuilder(shopId)
                .requestedLocale(locale)
                .requestedCurrency(currency)
                .build();
        return Response.ok(productService.get(shopRequestContext, productId)).build();
    }

    @GET
    @Path("{productId}/variations")
    @Produces("application/vnd.epages.v1+json")
    public Response getVariations(@PathParam("shopId") String shopId,
                                  @PathParam("productId") GUID productId,
                                  @QueryParam("page") @DefaultValue("1") int page,
                                  @QueryParam("resultsPerPage") @DefaultValue("100") int resultsPerPage,
                                  @QueryParam("locale") Locale locale) {
        // Unlike the product list, variation paging defaults to page 1 with 100 results per page,
        // and no currency is requested.
        ShopRequestContext ctx = shopService.getBuilder(shopId)
                .requestedLocale(locale)
                .requestedPage(page)
                .requestedResultsPerPage(resultsPerPage)
                .build();
        Variations variations = productVariationService.getVariations(ctx, productId);
        return Response.ok(variations).build();
    }
}
