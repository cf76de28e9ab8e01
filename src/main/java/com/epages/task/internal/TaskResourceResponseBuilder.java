package com.epages.task.internal;

import com.epages.task.api.Task;

import javax.ws.rs.core.Response;

/**
 * The answer to a request that queued a task.
 */
class TaskResourceResponseBuilder {

    private final Task task;

    TaskResourceResponseBuilder(Task task) {
        this.task = task;
    }

    /**
     * 202 Accepted with the task and its self link.
     */
    public Response accepted() {
        return Response.accepted(task).links(task.getLink()).build();
    }
}
