package com.epages.oauth1;

import java.security.Principal;

import javax.annotation.Priority;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;

/**
 * Refuses a request whose OAuth1 access token was not issued for the {shopId} shop. The principal
 * of an access token is its shop (see {@link Token#getPrincipal()}).
 */
@OAuth1ShopIdAuthorization
@Priority(Priorities.AUTHORIZATION)
final class OAuth1ShopIdAuthorizationFilter implements ContainerRequestFilter {

	@Override
	public void filter(ContainerRequestContext requestContext) {
		String shopId = requestContext.getUriInfo().getPathParameters().getFirst("shopId");
		Principal principal = requestContext.getSecurityContext().getUserPrincipal();
		if (principal == null || !principal.getName().equals(shopId)) {
			throw new ForbiddenException("no access token for shop " + shopId);
		}
	}
}
