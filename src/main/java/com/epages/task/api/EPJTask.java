package com.epages.task.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The work a {@link Task} runs. Its data is stored with the task, so that a task recovered from
 * MongoDB can be made again: a new instance of the same class, made by the injector, gets the
 * stored data.
 */
public abstract class EPJTask {

    private Map<String, Object> data = new HashMap<>();
    private Task reporter;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * The task that runs this work and records its status.
     */
    public void setReporter(Task reporter) {
        this.reporter = reporter;
    }

    public abstract void run() throws Exception;
}
