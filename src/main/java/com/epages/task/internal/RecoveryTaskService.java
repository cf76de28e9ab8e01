/*
 * Submits a recovery task for given statuses, datasource and shop; unacceptable statuses raise
 * IllegalArgumentException.
 */
package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskStatus;

import java.util.List;

import javax.ws.rs.core.UriInfo;

public interface RecoveryTaskService {

    Task submitRecoveryTask(List<TaskStatus> statuses, String dsName, String shopGUID, UriInfo uriInfo)
            throws IllegalArgumentException;
}
