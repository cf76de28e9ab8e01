/*
 * Serves core information under the "core" path as JSON or XML: the bare path returns what the
 * injected service reports for all cores, and a named path returns one core or a 404.
 */
package com.epages.solrclient.core.internal;

import com.epages.solrclient.core.CoreInfos;
import com.epages.solrclient.core.CoreService;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("core")
public final class CoreResource {
	private final CoreService coreService;

	@Inject
	public CoreResource(CoreService coreService) {
		this.coreService = coreService;
	}

	@GET
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public CoreInfos getCoreInfos() {
		return coreService.getCores();
	}
	
	@GET
	@Path("{name}")
	@Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
	public Response getCoreInfos(@PathParam("name") final String corename) {
		return sendResponse(coreService.getCores(corename));
	}
	
	private Response sendResponse(CoreInfos infos) {
		// A null or empty result gives 404 with that result as body; otherwise only the first
		// unwrapped entry is sent, so several matches answer with the first.
		if (infos != null && !infos.isEmpty())
			return Response.status(Response.Status.OK).entity(infos.unwrap().get(0)).build();
		else
			return Response.status(Response.Status.NOT_FOUND).entity(infos).build(); 
	}
}
