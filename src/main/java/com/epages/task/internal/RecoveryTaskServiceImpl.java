/*
 * Checks the requested statuses against RecoverEPJTasksTask.RECOVERABLES, gets a
 * RecoverEPJTasksTask from the provider mapper by its class name, copies the statuses and the
 * datasource and shop filters onto it, and submits it through TaskService.
 */
package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskService;
import com.epages.task.api.TaskStatus;

import java.util.List;

import javax.inject.Inject;
import javax.ws.rs.core.UriInfo;

public class RecoveryTaskServiceImpl implements RecoveryTaskService {

    private final TaskService taskService;
    private final EpjTaskProviderMapper providerMapper;

    @Inject
    public RecoveryTaskServiceImpl(EpjTaskProviderMapper providerMapper, TaskService taskService) {
        this.providerMapper = providerMapper;
        this.taskService = taskService;

    }

    @Override
    public Task submitRecoveryTask(List<TaskStatus> statuses, String dsName, String shopGUID, UriInfo uriInfo)
            throws IllegalArgumentException {

        // A null or empty list means every recoverable status, so the check below then passes.
        if (statuses == null || statuses.isEmpty()) {
            statuses = RecoverEPJTasksTask.RECOVERABLES;
        }

        // One status outside RECOVERABLES fails the whole request; the resource turns this
        // exception into NOT_ACCEPTABLE.
        if (!RecoverEPJTasksTask.RECOVERABLES.containsAll(statuses)) {
            throw new IllegalArgumentException("Recoverable statuses are " + RecoverEPJTasksTask.RECOVERABLES);
        }

        // The cast needs the mapper to return a RecoverEPJTasksTask for that name, or a
        // ClassCastException follows.
        RecoverEPJTasksTask recoverTask = (RecoverEPJTasksTask) providerMapper.getEPJTask(RecoverEPJTasksTask.class
                .getName());
        recoverTask.setRecoverableStatuses(statuses);
        recoverTask.setDsName(dsName);
        recoverTask.setShopGUID(shopGUID);

        return taskService.submit(recoverTask, uriInfo);
    }

}
