/*
 * Maps Spring's EmptyResultDataAccessException, raised when a query expected a result and got
 * none, to 404 Not Found by overriding RestExceptionMapper's status hook.
 */
package com.epages.ws.rs.ext;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.springframework.dao.EmptyResultDataAccessException;

@Provider
public final class EmptyResultDataAccessExceptionMapper extends RestExceptionMapper<EmptyResultDataAccessException> {

    @Override
    protected Response.Status getStatus(EmptyResultDataAccessException exception) {
        return Response.Status.NOT_FOUND;
    }
}
