/*
 * Declares the task operations: build and submit or delay a task for an EPJTask, resubmit
 * recovered tasks, look tasks up by id or status, cancel by datasource or shop, and prepare
 * matching tasks for rescheduling.
 */
package com.epages.task.api;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.core.UriInfo;

public interface TaskService {

    Task submit(EPJTask epjTask, UriInfo uriInfo);

    Task schedule(EPJTask epjTask, int delay, TimeUnit unit);

    List<Task> recoverAll(List<Task> tasks);

    Task getTask(String taskId);

    int cancel(String dsName, String shopGUID);

    List<Task> getTasksByStatus(TaskStatus status);

    List<Task> prepareTasksForRescheduling(List<TaskStatus> statuses, String excludeTaskType, String dsName,
            String shopGUID);

}
