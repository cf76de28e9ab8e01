/*
 * Maps Guava's VerifyException, thrown when a Verify check fails, to 400 Bad Request, like
 * IllegalArgumentException.
 */
package com.epages.ws.rs.ext;

import com.google.common.base.VerifyException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public final class VerifyExceptionMapper extends RestExceptionMapper<VerifyException> {

    @Override
    protected Response.Status getStatus(VerifyException exception) {
        return Response.Status.BAD_REQUEST;
    }
}
