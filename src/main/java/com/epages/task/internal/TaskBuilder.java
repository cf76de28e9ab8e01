/*
 * Assembles a Task around an EPJTask: callers set the EPJTask and optionally a Rescheduler, then
 * build() gives the task a fresh id and a self link, attaches the repository, cross-links task,
 * rescheduler and EPJTask, and marks it created.
 */
package com.epages.task.internal;

import com.epages.commons.builder.IBuilder;
import com.epages.task.api.EPJTask;
import com.epages.task.api.Rescheduler;
import com.epages.task.api.Task;
import com.epages.ws.rs.UriInfoService;

import javax.inject.Inject;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.UriBuilder;

import org.bson.types.ObjectId;

class TaskBuilder implements IBuilder<Task> {

    private final TaskRepository repo;
    private final UriInfoService uriInfoService;

    /**
     * Must be set through withEpjTask before build(), which dereferences it.
     */
    private EPJTask epjTask;
    private Rescheduler rescheduler;

    @Inject
    public TaskBuilder(TaskRepository repo, UriInfoService uriInfoService) {
        this.repo = repo;
        this.uriInfoService = uriInfoService;
    }

    public TaskBuilder withEpjTask(EPJTask epjTask) {
        this.epjTask = epjTask;
        return this;
    }

    public TaskBuilder withRescheduler(Rescheduler rescheduler) {
        this.rescheduler = rescheduler;
        return this;
    }

    @Override
    public Task build() {
        Task task = new Task();
        task.setId(ObjectId.get().toString());
        // The link is the base URI, then TaskResource's path, then the new id, so the id must be
        // set first.
        UriBuilder builder = UriBuilder.fromUri(uriInfoService.get().getBaseUri()).path(TaskResource.class).path(task.getId());

        task.setLink(Link.fromUriBuilder(builder).type("application/json").rel("self").build());
        task.setEPJTask(epjTask);
        task.setRepo(repo);
        // With a rescheduler, task and rescheduler reference each other; without one the task gets
        // none.
        if (rescheduler != null) {
            rescheduler.setCallable(task);
            task.setRescheduler(rescheduler);
        }

        // The EPJTask reports its progress back through this task.
        epjTask.setReporter(task);
        task.created();

        return task;
    }

}
