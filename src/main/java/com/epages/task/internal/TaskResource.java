/*
 * Serves GET queue/tasks/{id} as JSON by looking the task up through the task service.
 */
package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskService;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * A queued task, as its self link names it.
 */
@Path("queue/tasks")
public class TaskResource {

    private final TaskService taskService;

    @Inject
    public TaskResource(TaskService taskService) {
        this.taskService = taskService;
    }

    @GET
    @Path("{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Task get(@PathParam("id") String id) {
        Task task = taskService.getTask(id);
        // A null from the service becomes NotFoundException, which JAX-RS answers with 404 and not
        // with a null body.
        if (task == null) {
            throw new NotFoundException("no task " + id);
        }
        return task;
    }
}
