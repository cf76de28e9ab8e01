package com.epages.task.api;

/**
 * Where a task stands: created, waiting to run, running or recovering, and how it ended.
 */
public enum TaskStatus {
    Unscheduled, Pending, Delayed, Running, Recovering, Cancelling, Cancelled, Completed, Failed, Rejected
}
