/*
 * Supplies a JAX-RS UriInfo on demand, so callers do not depend on how it is looked up.
 */
package com.epages.ws.rs;

import javax.ws.rs.core.UriInfo;

public interface UriInfoService {

    UriInfo get();
}
