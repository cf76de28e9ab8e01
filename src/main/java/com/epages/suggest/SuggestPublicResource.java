/*
 * Exposes a GET endpoint under shops/{shopId}/search/product-suggest for the sf and admin roles,
 * guarded by OAuth1 shop-id authorization. It builds a shop request context from the shop id, the
 * requested locale and the limit. It passes that context and the query to the suggest service and
 * returns the service's response as 200 in the versioned JSON media type.
 */
package com.epages.suggest;

import com.epages.oauth1.OAuth1ShopIdAuthorization;
import com.epages.shop.ShopRequestContext;
import com.epages.shop.ShopRequestContextService;

import java.util.Locale;

import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.hibernate.validator.constraints.NotBlank;
import org.hibernate.validator.constraints.Range;

@Path("shops/{shopId}/search/product-suggest")
@RolesAllowed({ "sf", "admin" })
@OAuth1ShopIdAuthorization
public final class SuggestPublicResource {

    private final ShopRequestContextService shopService;
    private final SuggestService service;

    @Inject
    public SuggestPublicResource(ShopRequestContextService shopService, SuggestService service) {
        this.shopService = shopService;
        this.service = service;
    }

    // The query must not be blank, and the limit must lie in 1 to 100, defaulting to 1 when
    // absent; a missing locale reaches the context builder as null.
    @GET
    @Produces("application/vnd.epages.v1+json")
    public Response getProductSuggestions(
            @PathParam("shopId") String shopId,
            @QueryParam("locale") Locale locale,
            @QueryParam("query") @NotBlank String query,
            @QueryParam("limit") @Range(min = 1, max = 100, message = "limit must be between {min} and {max}") @DefaultValue("1") int limit) {
        // The limit becomes the context's results per page, which the service later forwards to
        // the suggester as the number of suggestions.
        ShopRequestContext ctx = shopService.getBuilder(shopId)
                .requestedLocale(locale)
                .requestedResultsPerPage(limit)
                .build();
        SuggestResponse suggestions = service.getSuggestions(ctx, query);
        return Response.ok(suggestions).build();
    }
}
