/*
 * A task stored in MongoDB that an executor runs as a Callable. call moves it to Running, runs its
 * EPJTask, and ends in Completed or Failed. created and rejected record the Pending and Rejected
 * states before it runs. Every status change is saved through the repository, so setEPJTask and
 * setRepo must be called before call or any status change.
 */
package com.epages.task.api;

import com.epages.commons.serialization.ThrowableUtil;
import com.epages.task.internal.TaskRepository;
import com.epages.ws.rs.core.LinkJaxbAdapter;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.ws.rs.core.Link;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * A queued piece of work: the executor calls it, it runs its {@link EPJTask}, and its status,
 * link, type, data and completion time are kept in MongoDB's "tasks" collection.
 */
@Document(collection = "tasks")
public class Task implements Callable<Task> {

    @Id
    private String id;
    /**
     * Stays Unscheduled until the first status change, which is also the first save.
     */
    private TaskStatus status = TaskStatus.Unscheduled;
    private Link link;
    private String type;
    private Map<String, Object> data;
    private Date completedAt;
    private String message;

    /**
     * Transient fields are not stored, so a task loaded from MongoDB needs its work, repository
     * and rescheduler set again.
     */
    @Transient
    private EPJTask epjTask;
    @Transient
    private TaskRepository repo;
    @Transient
    private Rescheduler rescheduler;

    @Override
    public Task call() {
        updateStatus(TaskStatus.Running);
        try {
            epjTask.run();
            // completedAt is set before the Completed save, so both are stored together.
            completedAt = new Date();
            updateStatus(TaskStatus.Completed);
        } catch (Exception e) {
            // Exceptions from the work, or from the Completed save, mark the task Failed with the
            // stack trace as its message.
            failed(ThrowableUtil.getStackTrace(e));
        }
        // Returns itself, so the executor's result is the task in its final state.
        return this;
    }

    /**
     * The task is stored, waiting for the executor.
     */
    public void created() {
        updateStatus(TaskStatus.Pending);
    }

    /**
     * The executor refused the task.
     */
    public void rejected(Exception e) {
        // A rejection keeps only the exception's message, not its stack trace, and sets no
        // completion time.
        message = e.getMessage();
        updateStatus(TaskStatus.Rejected);
    }

    public void failed(String message) {
        this.message = message;
        completedAt = new Date();
        updateStatus(TaskStatus.Failed);
    }

    private void updateStatus(TaskStatus status) {
        this.status = status;
        // The task is saved on every status change, so the stored document follows each
        // transition.
        repo.save(this);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TaskStatus getStatus() {
        return status;
    }

    @XmlJavaTypeAdapter(LinkJaxbAdapter.class)
    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    /**
     * The class name of the EPJTask.
     */
    public String getType() {
        return type;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Date getCompletedAt() {
        return completedAt;
    }

    public String getMessage() {
        return message;
    }

    @XmlTransient
    public String getDescription() {
        // For example, type com.x.Foo with data {a=1} gives "com.x.Foo {a=1}".
        return type + " " + data;
    }

    /**
     * Takes the work, its type and its data.
     */
    public void setEPJTask(EPJTask epjTask) {
        this.epjTask = epjTask;
        this.type = epjTask.getClass().getName();
        // The work's own data map is kept, not a copy, so changes the work makes to it are stored
        // with the next save.
        this.data = epjTask.getData();
    }

    public void setRepo(TaskRepository repo) {
        this.repo = repo;
    }

    public void setRescheduler(Rescheduler rescheduler) {
        this.rescheduler = rescheduler;
    }
}
