/*
 * Keeps the status a WebApplicationException already carries by reading it from its embedded
 * Response, returning StatusType so non-standard codes survive.
 */
package com.epages.ws.rs.ext;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public final class WebApplicationExceptionMapper extends RestExceptionMapper<WebApplicationException> {

    @Override
    protected Response.StatusType getStatus(WebApplicationException exception) {
        return exception.getResponse().getStatusInfo();
    }
}
