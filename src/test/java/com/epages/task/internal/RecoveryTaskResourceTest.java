package com.epages.task.internal;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.epages.server.ServerTest;
import com.epages.task.api.EPJTask;
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.bson.types.ObjectId;
import org.junit.BeforeClass;
import org.junit.Test;

public class RecoveryTaskResourceTest extends ServerTest {

    /** A task type of the tests alone. */
    public static class CountingTask extends EPJTask {
        static final AtomicInteger RUNS = new AtomicInteger();

        @Override
        public void run() {
            RUNS.incrementAndGet();
        }
    }

    private static DBCollection tasks;

    @BeforeClass
    public static void connect() throws Exception {
        // Reads the port that ServerTest.startServer published as Mongo.port; JUnit runs the
        // superclass @BeforeClass first, so the property is set by then.
        tasks = new MongoClient("localhost", Integer.getInteger("Mongo.port")).getDB("epagesj").getCollection("tasks");
    }

    private static ObjectId task(String status, String type, String store, String shop) {
        // The store name goes into data.datasourceName and the shop GUID into data.resourceGUID; a
        // null shop is stored as a null value.
        BasicDBObject task = new BasicDBObject("status", status).append("type", type)
                .append("data", new BasicDBObject("datasourceName", store).append("resourceGUID", shop));
        tasks.insert(task);
        // The driver sets _id on the inserted object, so it can be read back here.
        return (ObjectId) task.get("_id");
    }

    /**
     * The task's status once it is none of the passing ones (at most 10 s later).
     */
    private static String status(ObjectId id, String... passing) throws InterruptedException {
        // By default the states waited out are Recovering and Running; recover() passes Pending
        // and Running to wait on the recovery task itself.
        List<String> waitFor = passing.length == 0 ? List.of("Recovering", "Running") : List.of(passing);
        // 100 polls 100 ms apart give about 10 s; a status that is still passing after that is
        // returned anyway, so the assertion shows it.
        for (int i = 0; i < 100; i++) {
            String status = (String) tasks.findOne(id).get("status");
            if (!waitFor.contains(status)) {
                return status;
            }
            Thread.sleep(100);
        }
        return (String) tasks.findOne(id).get("status");
    }

    /**
     * Posts the recovery and waits until its own task has run.
     */
    private static Response recover(WebTarget recovery) throws InterruptedException {
        Response response = recovery.request().post(Entity.text(""));
        if (response.getStatus() == 202) {
            // The ObjectId is taken as the part of the self link's path after the last slash.
            String self = response.getLink("self").getUri().getPath();
            // Waits until the recovery task itself is past Pending and Running; an answer other
            // than 202 returns without waiting.
            status(new ObjectId(self.substring(self.lastIndexOf('/') + 1)), "Pending", "Running");
        }
        return response;
    }

    @Test
    public void recoversThePendingTasksOfTheStore() throws Exception {
        String counting = CountingTask.class.getName();
        ObjectId pending = task("Pending", counting, "Store", null);
        ObjectId unknownType = task("Pending", "com.example.GoneTask", "Store", null);
        ObjectId delayed = task("Delayed", counting, "Store", null);
        ObjectId completed = task("Completed", counting, "Store", null);
        ObjectId otherStore = task("Pending", counting, "OtherStore", null);
        // A Pending recovery task of the same store must itself stay Pending, as asserted below.
        ObjectId recovery = task("Pending", RecoverEPJTasksTask.class.getName(), "Store", null);
        int runs = CountingTask.RUNS.get();

        // status=Pending with dsName=Store limits the recovery to Pending tasks of Store, so the
        // delayed, completed and OtherStore tasks must keep their status.
        Response response = recover(target.path("queue/recovery").queryParam("status", "Pending").queryParam("dsName", "Store"));
        assertEquals(202, response.getStatus());
        String self = response.getLink("self").getUri().toString();
        assertThat(response.readEntity(String.class), containsString(self));

        assertEquals("Completed", status(pending));
        assertEquals(runs + 1, CountingTask.RUNS.get());
        // A type whose class cannot be loaded is expected to end Failed, with the class name in
        // its message.
        assertEquals("Failed", status(unknownType));
        assertThat((String) tasks.findOne(unknownType).get("message"), containsString("com.example.GoneTask"));
        assertEquals("Delayed", status(delayed));
        assertEquals("Completed", status(completed));
        assertEquals("Pending", status(otherStore));
        assertEquals("Pending", status(recovery));
        // Strips base from the absolute self URL to reach the recovery task's resource through the
        // shared target.
        assertThat(target.path(self.substring(base.length())).request().get(String.class), containsString("\"status\":\"Completed\""));
    }

    @Test
    public void withoutStatusAllRecoverableTasksOfTheShopAreTaken() throws Exception {
        String counting = CountingTask.class.getName();
        ObjectId pending = task("Pending", counting, "ShopStore", "SHOP-1");
        ObjectId delayed = task("Delayed", counting, "ShopStore", "SHOP-1");
        ObjectId otherShop = task("Pending", counting, "ShopStore", "SHOP-2");

        // With no status given, both the Pending and the Delayed task of SHOP-1 are expected to
        // run, but not the task of SHOP-2.
        assertEquals(202, recover(target.path("queue/recovery").queryParam("shopGUID", "SHOP-1")).getStatus());
        assertEquals("Completed", status(pending));
        assertEquals("Completed", status(delayed));
        assertEquals("Pending", status(otherShop));
    }

    @Test
    public void statusOutsideTheRecoverablesIsRefusedAndSubmitsNothing() throws Exception {
        long before = tasks.count();
        // recover() waits only on a 202, so a 406 comes back at once.
        Response response = recover(target.path("queue/recovery").queryParam("status", "Completed"));
        assertEquals(406, response.getStatus());
        assertThat(response.readEntity(String.class), containsString("Recoverable statuses are [Unscheduled, Pending"));
        // An unchanged collection count shows that the refused request inserted no recovery task.
        assertEquals(before, tasks.count());
    }

    @Test
    public void unknownTaskIsNotFound() {
        // A freshly generated ObjectId matches no stored task.
        assertEquals(404, target.path("queue/tasks/" + ObjectId.get()).request().get().getStatus());
    }
}
