package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskStatus;

import java.util.Collection;

/**
 * What TaskRepository does beyond its derived queries; TaskRepositoryImpl implements it.
 */
public interface TaskRepositoryCustom {

    int cancel(String dsName, String shopGUID);

    /**
     * Marks the tasks in the statuses (of the store and shop, when given) Recovering, those of
     * excludeTaskType left alone.
     */
    void updateStatusesTo(Collection<TaskStatus> statuses, String dsName, String shopGUID, String excludeTaskType);

    Task findFirstUnscheduledDuplicateTask(Task task);
}
