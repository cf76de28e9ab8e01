package com.epages.task.api;

import java.util.concurrent.Callable;

/**
 * Holds the task that may be run again later; each task gets its own.
 */
public class Rescheduler {

    private Callable<?> callable;

    public void setCallable(Callable<?> callable) {
        this.callable = callable;
    }
}
