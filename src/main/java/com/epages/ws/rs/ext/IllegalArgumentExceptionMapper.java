/*
 * Turns any IllegalArgumentException escaping a resource into 400 Bad Request, treating it as
 * invalid client input.
 */
package com.epages.ws.rs.ext;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public final class IllegalArgumentExceptionMapper extends RestExceptionMapper<IllegalArgumentException> {

    @Override
    protected Response.Status getStatus(IllegalArgumentException exception) {
        return Response.Status.BAD_REQUEST;
    }
}
