/*
 * Handles IOException with RestExceptionMapper's inherited status, since getStatus is not
 * overridden.
 */
package com.epages.ws.rs.ext;

import java.io.IOException;

import javax.ws.rs.ext.Provider;

@Provider
public final class IOExceptionMapper extends RestExceptionMapper<IOException> {

}
