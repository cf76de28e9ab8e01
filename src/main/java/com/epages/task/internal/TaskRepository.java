package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskStatus;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

/**
 * The tasks in MongoDB, with what TaskRepositoryImpl adds.
 */
public interface TaskRepository extends CrudRepository<Task, String>, TaskRepositoryCustom {

    List<Task> findByStatus(TaskStatus status);
}
