package com.epages.ws.rs.ext;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Answers an exception with the status its subclass chooses and the exception's message as body.
 */
public abstract class RestExceptionMapper<E extends Throwable> implements ExceptionMapper<E> {

    @Override
    public Response toResponse(E exception) {
        return Response.status(getStatus(exception)).entity(exception.getMessage()).build();
    }

    /**
     * A server error unless a subclass knows better.
     */
    protected Response.StatusType getStatus(E exception) {
        return Response.Status.INTERNAL_SERVER_ERROR;
    }
}
