package com.epages.task.internal;

import com.epages.task.api.TaskExecutorConfiguration;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Inject;

/**
 * Runs the tasks, now or later, on "TaskExecutor.poolSize" threads.
 */
class TaskExecutor extends ScheduledThreadPoolExecutor {

    @Inject
    TaskExecutor(TaskExecutorConfiguration config) {
        super(config.getPoolSize());
    }
}
