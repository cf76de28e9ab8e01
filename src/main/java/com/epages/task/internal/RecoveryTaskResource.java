package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskStatus;

import java.util.List;

import javax.inject.Inject;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Starts a recovery job over persisted tasks. It only submits the job; the job does the recovery
 * work itself.
 */
@Path("queue/recovery")
public class RecoveryTaskResource {

    private final UriInfo uriInfo;
    private final RecoveryTaskService service;

    @Inject
    public RecoveryTaskResource(@Context UriInfo uriInfo, RecoveryTaskService service) {
        this.service = service;
        this.uriInfo = uriInfo;
    }

    /**
     * A task is submitted for immediate execution. There is no handling for
     * duplicates at this point, meaning that if you submit multiple recovery
     * tasks you may end up with concurrent invocations of the same recovery
     * task.
     * 
     * @param statuses
     *            Task statuses to be recovered by this job
     * @param dsName
     *            When given, only tasks related to the specific datasource are
     *            recovered
     * @param shopGUID
     *            When given, only tasks related to the specific shop are
     *            recovered
     * @return the accepted response, or NOT_ACCEPTABLE if a status is not
     *         recoverable
     */
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response recovery(@QueryParam("status") List<TaskStatus> statuses, @QueryParam("dsName") String dsName,
            @QueryParam("shopGUID") String shopGUID) {

        Task task;
        try {
            // Missing or empty status parameters fall back to every recoverable status inside the
            // service.
            task = service.submitRecoveryTask(statuses, dsName, shopGUID, uriInfo);
        } catch (IllegalArgumentException e) {
            // A non-recoverable status maps to NOT_ACCEPTABLE; other failures go on to the
            // exception mappers.
            return Response.status(Response.Status.NOT_ACCEPTABLE)
                    .entity(new Error("Recoverable statuses are " + RecoverEPJTasksTask.RECOVERABLES)).build();
        }

        return new TaskResourceResponseBuilder(task).accepted();
    }

}
