/*
 * Custom MongoDB operations on the tasks collection through Spring's MongoOperations. At injection
 * a TTL index on completedAt is ensured; cancel and updateStatusesTo bulk-set the status to
 * Cancelling or Recovering, filtered by current status, task type, datasource and shop;
 * findFirstUnscheduledDuplicateTask looks for a later queued task of the same type with matching
 * data. Task-specific values live in the document's data subdocument, so each query key is a data
 * field name with the "data." prefix.
 */
package com.epages.task.internal;

import com.epages.task.api.Task;
import com.epages.task.api.TaskExecutorConfiguration;
import com.epages.task.api.TaskStatus;
import com.mongodb.BasicDBObjectBuilder;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.WriteResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;
import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

public  class TaskRepositoryImpl implements TaskRepositoryCustom {

    /**
     * TASK_STATUS_FIELD is declared further down, which works because a static final String set
     * from a literal is a compile-time constant and is inlined.
     */
    private static final Update UPDATE_STATUS_TO_RECOVERING = Update.update(TaskRepositoryImpl.TASK_STATUS_FIELD, TaskStatus.Recovering.name());

    private static final Update UPDATE_STATUS_TO_CANCELLING = Update.update(TaskRepositoryImpl.TASK_STATUS_FIELD, TaskStatus.Cancelling.name());

    private static final String TASK_ID = "_id";
    /**
     * The *_FIELD names read entries of a task's data map; the *_KEY names address the same values
     * in stored documents.
     */
    private static final String DATA_FIELD = "data.";
    private static final String REPLICATION_TOKEN_FIELD = "replicationToken";
    private static final String REPLICATION_TOKEN_KEY = DATA_FIELD + REPLICATION_TOKEN_FIELD;
    private static final String RESOURCE_IDS_FIELD = "resourceIds";
    private static final String RESOURCE_IDS_KEY = DATA_FIELD + RESOURCE_IDS_FIELD;
    private static final String RESOURCE_GUID_FIELD = "resourceGUID";
    private static final String RESOURCE_GUID_KEY = DATA_FIELD + RESOURCE_GUID_FIELD;
    private static final String DATASOURCE_FIELD = "datasourceName";
    private static final String DATASOURCE_KEY = DATA_FIELD + DATASOURCE_FIELD;

    public static final String TASK_TYPE_FIELD = "type";
    public static final String COLLECTION_NAME = "tasks";
    public static final String COMPLETED_AT_FIELD = "completedAt";
    public static final String TASK_STATUS_FIELD = "status";

    private final MongoOperations mongoOps;

    @Inject
    public TaskRepositoryImpl(MongoOperations mongoOps) {
        this.mongoOps = mongoOps;
    }

    @Inject
    public void initTTL(TaskExecutorConfiguration config) {
        DBObject keys = BasicDBObjectBuilder.start(COMPLETED_AT_FIELD, 1).get();
        DBObject optionsIN = BasicDBObjectBuilder.start("expireAfterSeconds", config.getMaxLifeInSecs()).get();
        DBCollection collection = mongoOps.getCollection(COLLECTION_NAME);
        collection.ensureIndex(keys, optionsIN);
    }

    @Override
    public int cancel(String dsName, String shopGUID) {
        // Only tasks that are Unscheduled, Pending, Recovering or Delayed are cancelled; tasks in
        // any other status keep it.
        Criteria criteria = Criteria.where(TASK_STATUS_FIELD).in(TaskStatus.Unscheduled.name(), TaskStatus.Pending.name(),
                TaskStatus.Recovering.name(), TaskStatus.Delayed.name());

        List<Criteria> optionals = new ArrayList<>(2);

        // A blank dsName or shopGUID (null, empty or whitespace) drops that filter; with both
        // blank every task in the four statuses is cancelled.
        if (!StringUtils.isBlank(dsName)) {
            optionals.add(Criteria.where(DATASOURCE_KEY).is(dsName));
        }

        if (!StringUtils.isBlank(shopGUID)) {
            // A shop matches when the GUID equals data.resourceGUID, or equals data.resourceIds
            // or, if that is an array, one of its elements.
            optionals.add(new Criteria().orOperator(Criteria.where(RESOURCE_IDS_KEY).is(shopGUID),
                    Criteria.where(RESOURCE_GUID_KEY).is(shopGUID)));
        }

        // The $and is added only when there is a filter, since MongoDB rejects an empty $and.
        if (!optionals.isEmpty()) {
            criteria.andOperator(optionals.toArray(new Criteria[optionals.size()]));
        }

        WriteResult wr = mongoOps.updateMulti(Query.query(criteria), UPDATE_STATUS_TO_CANCELLING, COLLECTION_NAME);
        // getN is the number of documents the update affected, e.g. 3 when three queued tasks of
        // the shop were cancelled.
        return wr.getN();
    }

    @Override
    public void updateStatusesTo(Collection<TaskStatus> statuses, String dsName, String shopGUID, String excludeTaskType) {

        Criteria criteria = Criteria.where(TaskRepositoryImpl.TASK_STATUS_FIELD).in(statuses);

        List<Criteria> optionals = new ArrayList<>(3);
        // The type exclusion is always present, so the $and below is never empty; a null
        // excludeTaskType gives $ne null, which leaves out documents whose type is null or
        // missing.
        optionals.add(Criteria.where(TASK_TYPE_FIELD).ne(excludeTaskType));

        if (!StringUtils.isBlank(dsName)) {
            optionals.add(Criteria.where(DATASOURCE_KEY).is(dsName));
        }

        if (!StringUtils.isBlank(shopGUID)) {
            optionals.add(new Criteria().orOperator(Criteria.where(RESOURCE_IDS_KEY).is(shopGUID),
                    Criteria.where(RESOURCE_GUID_KEY).is(shopGUID)));
        }

        criteria.andOperator(optionals.toArray(new Criteria[optionals.size()]));

        // Unlike cancel, the count is not returned; TaskServiceImpl reads the affected tasks back
        // by the Recovering status.
        mongoOps.updateMulti(Query.query(criteria), UPDATE_STATUS_TO_RECOVERING, COLLECTION_NAME);
    }

    /**
     * Finds at most one task with a greater id (ObjectIds start with a creation timestamp, so
     * generally a later task), the same type, status Unscheduled or Pending and, when data is
     * present, the same datasource, resource GUID and resource ids with a greater replication
     * token; returns null when nothing matches. The task id must be a valid ObjectId hex string,
     * which TaskBuilder's ids are, or the ObjectId constructor throws.
     */
    @Override
    public Task findFirstUnscheduledDuplicateTask(Task task) {

        List<Criteria> whereCriterias = new ArrayList<>();

        // type equals
        Criteria typeEquals = Criteria.where(TASK_TYPE_FIELD).is(task.getType());
        whereCriterias.add(typeEquals);

        // id greater than me
        Criteria idGreaterThanMe = Criteria.where(TASK_ID).gt(new ObjectId(task.getId()));

        // statuses equals unschedule or pending
        Criteria statusUnscheduled = Criteria.where(TaskRepositoryImpl.TASK_STATUS_FIELD).is(TaskStatus.Unscheduled.name());
        Criteria statusPending = Criteria.where(TaskRepositoryImpl.TASK_STATUS_FIELD).is(TaskStatus.Pending.name());
        Criteria statusEquals = new Criteria().orOperator(statusPending, statusUnscheduled);
        whereCriterias.add(statusEquals);

        if (task.getData() != null) {

            // A missing data entry gives null, and an equality test on null matches documents
            // where that field is null or absent.
            Criteria datasourceEquals = Criteria.where(TaskRepositoryImpl.DATASOURCE_KEY).is(task.getData().get(DATASOURCE_FIELD));
            Criteria guidEquals = Criteria.where(TaskRepositoryImpl.RESOURCE_GUID_KEY).is(task.getData().get(RESOURCE_GUID_FIELD));
            Criteria resourceIdsEquals = Criteria.where(TaskRepositoryImpl.RESOURCE_IDS_KEY).is(task.getData().get(RESOURCE_IDS_FIELD));

            Criteria replicationTokenGreaterThan = Criteria.where(TaskRepositoryImpl.REPLICATION_TOKEN_KEY).gt(
                    task.getData().get(REPLICATION_TOKEN_FIELD));

            // andOperator on datasourceEquals nests the other three conditions, so all four must
            // hold.
            Criteria dataEquals = datasourceEquals.andOperator(guidEquals, resourceIdsEquals, replicationTokenGreaterThan);

            whereCriterias.add(dataEquals);
        }

        // The id bound is the outer criterion, and the type, status and data conditions are ANDed
        // onto it.
        Criteria whereCriteria = idGreaterThanMe.andOperator(whereCriterias.toArray(new Criteria[0]));

        // There is no sort, so when several documents match, the server's natural order decides
        // which one is returned.
        Query query = Query.query(whereCriteria).limit(1);

        List<Task> duplicates = mongoOps.find(query, Task.class, TaskRepositoryImpl.COLLECTION_NAME);

        return duplicates.isEmpty() ? null : duplicates.get(0);
    }
}
