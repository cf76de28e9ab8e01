/*
 * Finds stored tasks that never ended and hands them back to the task service so they run again.
 * The setters put the statuses, store name and shop id into the task's own data map, so they are
 * stored with it, and run reads them back. For each task the service returns, run asks the mapper
 * for a fresh instance of the task's type, gives it the stored data, and makes the task its
 * reporter. Only tasks whose type resolves are passed on to recoverAll.
 */
package com.epages.task.internal;

import com.epages.task.api.EPJTask;
import com.epages.task.api.Task;
import com.epages.task.api.TaskService;
import com.epages.task.api.TaskStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Runs again the stored tasks that did not end: those in the chosen statuses, of the chosen store
 * and shop when given, other recoveries left alone.
 */
class RecoverEPJTasksTask extends EPJTask {

    /** The statuses of tasks that did not end. */
    public static final List<TaskStatus> RECOVERABLES = Collections.unmodifiableList(Arrays.asList(
            TaskStatus.Unscheduled, TaskStatus.Pending, TaskStatus.Delayed, TaskStatus.Running, TaskStatus.Recovering));

    private static final String DATASOURCE = "datasourceName";
    private static final String SHOP = "resourceGUID";
    private static final String STATUSES = "statuses";

    private final TaskService taskService;
    private final EpjTaskProviderMapper providerMapper;

    @Inject
    RecoverEPJTasksTask(TaskService taskService, EpjTaskProviderMapper providerMapper) {
        this.taskService = taskService;
        this.providerMapper = providerMapper;
    }

    /**
     * Statuses are kept as names, so the data map holds plain strings; run turns them back with
     * valueOf, which throws IllegalArgumentException for a name that matches no constant.
     */
    public void setRecoverableStatuses(List<TaskStatus> statuses) {
        List<String> names = new ArrayList<>();
        for (TaskStatus status : statuses) {
            names.add(status.name());
        }
        getData().put(STATUSES, names);
    }

    public void setDsName(String dsName) {
        getData().put(DATASOURCE, dsName);
    }

    public void setShopGUID(String shopGUID) {
        getData().put(SHOP, shopGUID);
    }

    @Override
    public void run() {
        List<TaskStatus> statuses = new ArrayList<>();
        // Expects a list under this key, as setRecoverableStatuses puts it, so that setter has to
        // run before run.
        for (Object status : (List<?>) getData().get(STATUSES)) {
            statuses.add(TaskStatus.valueOf(status.toString()));
        }
        String dsName = (String) getData().get(DATASOURCE);
        String shopGUID = (String) getData().get(SHOP);
        // This class's own name goes to the service as the type, together with the statuses and
        // the store and shop, either of which may be null.
        String type = getClass().getName();

        List<Task> recoverable = new ArrayList<>();
        for (Task task : taskService.prepareTasksForRescheduling(statuses, type, dsName, shopGUID)) {
            // A type this program lacks fails that task alone.
            try {
                EPJTask epjTask = providerMapper.getEPJTask(task.getType());
                // The instance gets the stored data and reports to the stored task, and the task
                // is linked to it, before it joins the list.
                epjTask.setData(task.getData());
                epjTask.setReporter(task);
                task.setEPJTask(epjTask);
                recoverable.add(task);
            } catch (IllegalArgumentException e) {
                task.failed(e.getMessage());
            }
        }
        // One call for all tasks whose type resolved; the ones that failed were already marked
        // through task.failed.
        taskService.recoverAll(recoverable);
    }
}
