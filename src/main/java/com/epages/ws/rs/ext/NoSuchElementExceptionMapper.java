/*
 * Maps NoSuchElementException, such as one from an empty Optional's get or an exhausted iterator,
 * to 404 Not Found.
 */
package com.epages.ws.rs.ext;

import java.util.NoSuchElementException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
public final class NoSuchElementExceptionMapper extends RestExceptionMapper<NoSuchElementException> {

    @Override
    protected Response.Status getStatus(NoSuchElementException exception) {
        return Response.Status.NOT_FOUND;
    }
}
