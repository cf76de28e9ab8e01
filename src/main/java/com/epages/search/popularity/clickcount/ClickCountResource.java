/*
 * Counts product clicks through a JSONP GET endpoint under a shop-scoped path. A request
 * increments the count for the query's product in the path's shop only when an IP query parameter
 * is present and the click limit service accepts the connection's remote address. The method
 * returns nothing either way.
 */
package com.epages.search.popularity.clickcount;

import com.epages.commons.guid.GUID;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import org.eclipse.jetty.server.Request;
import org.glassfish.jersey.server.JSONP;

@Path("product/{dsName}/{shopGUID}/clickcount")
public class ClickCountResource {

    private static final String IP = "IP";
    private static final String PRODUCT_GUID = "productGUID";
    private static final String SHOP_GUID = "shopGUID";
    public static final String OBJECT_ID = "ObjectID";
    private ClickCountService clickCountService;
    private ClickLimitService clickLimitService;

    @Inject
    private ClickCountResource(ClickCountService clickCountService, ClickLimitService clickLimitService) {
        this.clickCountService = clickCountService;
        this.clickLimitService = clickLimitService;
    }

    @GET
    @Path("jsonp")
    @Produces({ "application/json" })
    @JSONP(queryParam = "callback")
    public void clickCountJSONP(
            @QueryParam(IP) String ip,
            @PathParam(SHOP_GUID) GUID shopGuid,
            @QueryParam(PRODUCT_GUID) GUID productGuid,
            @Context UriInfo info,
            @Context Request request
            ) {
        // The limit counts per address the click comes from: the IP parameter is the caller's to
        // choose, so it only has to be there.
        if (ip != null && clickLimitService.checkIp(request.getRemoteAddr())) {
            // The shop GUID comes from the path and the product GUID from the query string; the
            // dsName path segment is not read.
            clickCountService.increment(shopGuid, productGuid);
        }
    }
}
