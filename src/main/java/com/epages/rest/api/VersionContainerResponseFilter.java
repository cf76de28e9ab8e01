package com.epages.rest.api;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.MediaType;

/**
 * Tells the client which version of the API answered: the N of an
 * "application/vnd.epages.vN+json" response goes into the header "X-Api-Version".
 */
public final class VersionContainerResponseFilter implements ContainerResponseFilter {

    private static final String VENDOR_PREFIX = "vnd.epages.v";

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
        MediaType type = responseContext.getMediaType();
        if (type != null && type.getSubtype().startsWith(VENDOR_PREFIX)) {
            String version = type.getSubtype().substring(VENDOR_PREFIX.length());
            responseContext.getHeaders().putSingle("X-Api-Version", version.split("\\+")[0]);
        }
    }
}
