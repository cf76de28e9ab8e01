package com.epages.task.api;

import javax.inject.Inject;

import org.apache.commons.configuration.Configuration;

/**
 * Settings of the task queue: "TaskExecutor.poolSize", the threads that run tasks, and
 * "TaskExecutor.maxLifeInSecs", how long a completed task is kept.
 */
public class TaskExecutorConfiguration {

    private final Configuration config;

    @Inject
    public TaskExecutorConfiguration(Configuration config) {
        this.config = config;
    }

    public int getPoolSize() {
        return config.getInt("TaskExecutor.poolSize");
    }

    public int getMaxLifeInSecs() {
        return config.getInt("TaskExecutor.maxLifeInSecs");
    }
}
