/*
 * Wires the task queue into the injector: two REST resources, the task service as one shared
 * instance, the recovery service, a single shared executor, and default settings from
 * conf/task.conf. The repository comes from the provider method below.
 */
package com.epages.task.internal;

import com.epages.plugin.AbstractPlugin;
import com.epages.task.api.TaskService;
import com.google.inject.Provides;

import javax.inject.Singleton;

import org.springframework.data.repository.core.support.RepositoryFactorySupport;

/**
 * The task queue: its resources, services, executor and repository.
 */
public final class TaskPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bindToJaxRs(RecoveryTaskResource.class);
        bindToJaxRs(TaskResource.class);
        bind(TaskService.class).to(TaskServiceImpl.class).in(Singleton.class);
        bind(RecoveryTaskService.class).to(RecoveryTaskServiceImpl.class);
        bind(TaskExecutor.class).in(Singleton.class);
        bindToDefaultConfig("conf/task.conf");
    }

    @Provides
    @Singleton
    TaskRepository taskRepository(RepositoryFactorySupport factory, TaskRepositoryImpl custom) {
        // Spring Data builds the TaskRepository proxy and sends the TaskRepositoryCustom methods
        // to custom; with @Singleton, this happens once.
        return factory.getRepository(TaskRepository.class, custom);
    }
}
