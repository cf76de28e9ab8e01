/*
 * Implements TaskService by building each Task through a TaskBuilder and a Rescheduler from the
 * providers and handing it to the TaskExecutor. Recovery takes two calls:
 * prepareTasksForRescheduling marks matching tasks Recovering in the repository and returns them
 * wired for rescheduling, then recoverAll passes that list to the executor.
 */
package com.epages.task.internal;

import com.epages.task.api.EPJTask;
import com.epages.task.api.Rescheduler;
import com.epages.task.api.Task;
import com.epages.task.api.TaskService;
import com.epages.task.api.TaskStatus;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class TaskServiceImpl implements TaskService {

    private static final Logger log = LoggerFactory.getLogger(TaskServiceImpl.class);

    /**
     * Each provider is asked on every use instead of one instance being held for the service's
     * life.
     */
    private final Provider<TaskBuilder> taskBuilderProvider;
    private final Provider<Rescheduler> reschedulerProvider;
    private final Provider<TaskRepository> repo;
    private final TaskExecutor executor;

    @Inject
    public TaskServiceImpl(Provider<TaskRepository> repo, TaskExecutor executor, Provider<Rescheduler> reschedulerProvider,
            Provider<TaskBuilder> taskBuilderProvider) {
        this.repo = repo;
        this.executor = executor;
        this.taskBuilderProvider = taskBuilderProvider;
        this.reschedulerProvider = reschedulerProvider;
    }

    @Override
    public Task getTask(String taskId) {
        return repo.get().findOne(taskId);
    }

    @Override
    public List<Task> getTasksByStatus(TaskStatus status) {
        // Any other status, null included, is rejected before the repository is queried.
        if (status != TaskStatus.Pending) {
            throw new IllegalArgumentException("Only status=Pending is currently supported");
        }
        return repo.get().findByStatus(status);
    }

    @Override
    public List<Task> prepareTasksForRescheduling(List<TaskStatus> statuses, String excludeTaskType, String dsName,
            String shopGUID) {
        // The same repository instance does the update, the read and becomes every task's repo.
        TaskRepository taskRepository = repo.get();
        // The matching tasks are set to Recovering first, then read by that status.
        taskRepository.updateStatusesTo(statuses, dsName, shopGUID, excludeTaskType);
        // This returns every Recovering task, including any that already had that status before
        // the update.
        List<Task> tasks = taskRepository.findByStatus(TaskStatus.Recovering);
        // Mirrors TaskBuilder's wiring: each task gets the repository and a rescheduler, and the
        // rescheduler points back at the task.
        for (Task task : tasks) {
            task.setRepo(taskRepository);

            Rescheduler rescheduler = reschedulerProvider.get();
            task.setRescheduler(rescheduler);
            rescheduler.setCallable(task);
        }
        return tasks;
    }


    @Override
    public Task submit(EPJTask epjTask, UriInfo uriInfo) {
        Task task = buildTask(epjTask, uriInfo);
        // A delay of zero milliseconds lets the executor start the task as soon as it can.
        return schedule(task, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public Task schedule(EPJTask epjTask, int delay, TimeUnit unit) {
        Task task = buildTask(epjTask, null);
        return schedule(task, delay, unit);
    }

    private Task schedule(Task task, int delay, TimeUnit unit) {
        log.info("scheduling {}, {}", task.getId(), task.getDescription());

        try {
            executor.schedule(task, delay, unit);
            log.info("scheduled  {}, {}", task.getId(), task.getDescription());
        } catch (RejectedExecutionException e) {
            // A rejection is not rethrown; the task records it and is still returned, so callers
            // always get a task.
            task.rejected(e);
        }
        return task;
    }

    @Override
    public List<Task> recoverAll(List<Task> tasks) {
        for (Task task : tasks) {
            executor.submit(task);
        }
        return tasks;
    }

    @Override
    public int cancel(String dsName, String shopGUID) {
        return repo.get().cancel(dsName, shopGUID);
    }

    private Task buildTask(EPJTask epjTask, UriInfo uriInfo) {

        TaskBuilder builder = taskBuilderProvider.get();

        builder.withEpjTask(epjTask);
        // A rescheduler is requested from the provider for each task built.
        builder.withRescheduler(reschedulerProvider.get());

        return builder.build();
    }

}
