/*
 * Declares four overloads that each return a JAX-RS Invocation.Builder, addressed by a domain GUID
 * with a resource or query parameters, or by a URI.
 */
package com.epages.ws.rs;

import com.epages.commons.guid.GUID;

import java.net.URI;
import java.util.Map;

import javax.ws.rs.client.Invocation;

public interface InvocationBuilder {

    Invocation.Builder get(GUID domain, String resource);

    Invocation.Builder get(GUID domain, Map<String, Object[]> queryParams);

    Invocation.Builder get(URI baseUri, Map<String, Object[]> queryParams);

    Invocation.Builder get(URI resourceUrl);
}
