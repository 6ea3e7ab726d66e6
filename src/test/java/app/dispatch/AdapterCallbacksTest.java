/*
 * Tests the callback kinds of DispatchAdapter, picked by the number passed with the target.
 * Messaging completions release a wake lock, complete a bind task or cancel a timeout. Store
 * cleanups reset the drop metrics in one transaction and reschedule destinations that still hold
 * events. Geocoding calls create instances for Dart identifiers, and replies are turned into
 * outcomes or key-event answers. The static wake lock is cleared after each test so it can't leak
 * into the next.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.PowerManager;
import bridge.InstanceManager;
import geocoding.ApiRegistrar;
import geocoding.GeocoderApi;
import java.util.*;
import java.util.concurrent.*;
import messaging.PendingTask;
import messaging.WakefulIntents;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import outcome.Outcome;
import pigeon.ChannelError;
import store.EventStore;
import work.StoreTask;

@RunWith(RobolectricTestRunner.class)
public class AdapterCallbacksTest {
    /**
     * The success reply shape: a list holding one null.
     */
    static final List<Object> OK = Arrays.asList((Object) null);

    @After
    public void tearDown() {
        // The wake lock is static, so it is reset to keep it from reaching other tests.
        WakefulIntents.wakeLock = null;
    }

    @Test
    public void messagingCompletionsReleaseWakeLockBindRequestAndTimeout() {
        PowerManager pm = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        WakefulIntents.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test:wakeful");
        WakefulIntents.wakeLock.acquire();
        // Kind 3 with an intent marked wakeful releases the held lock.
        new DispatchAdapter(new Intent().putExtra(WakefulIntents.EXTRA_WAKEFUL, true), 3).onComplete(null);
        assertFalse(WakefulIntents.wakeLock.isHeld());

        PendingTask bind = new PendingTask();
        // Kind 4 completes the bind task's source.
        new DispatchAdapter(bind, 4).onComplete(null);
        assertTrue(bind.source.complete);

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> timeout = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        // Kind 0 with a future cancels it; the task is an hour away, so it is still pending.
        new DispatchAdapter(timeout, 0).onComplete(null);
        assertTrue(timeout.isCancelled());
        // shutdownNow stops the executor's thread so it doesn't outlive the test.
        executor.shutdownNow();
    }

    static SQLiteDatabase eventDatabase() {
        // A null path makes SQLite open an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT)");
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        // The seed data is one dropped-event row and a last upload time of 5.
        db.execSQL("INSERT INTO log_event_dropped VALUES ('app', 1, 3)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (5)");
        return db;
    }

    @Test
    public void storeMetricsResetIsOneTransactionAndDestinationsAreRescheduled() {
        SQLiteDatabase db = eventDatabase();
        // The clock returns 777, which becomes the new upload time while the dropped rows are
        // deleted.
        new DispatchAdapter(new StoreTask(new EventStore(db, () -> 777L)), 0).runCleanup();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(777L, DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null));

        // When the update fails the delete is rolled back with it.
        SQLiteDatabase broken = eventDatabase();
        // Without the state table the update fails after the delete.
        broken.execSQL("DROP TABLE global_log_event_state");
        assertThrows(SQLiteException.class,
                () -> new DispatchAdapter(new StoreTask(new EventStore(broken, () -> 1L)), 0).runCleanup());
        // The delete was rolled back, so the single seeded row is still there.
        assertEquals(1, DatabaseUtils.queryNumEntries(broken, "log_event_dropped"));

        // Every destination with stored events is scheduled again, as attempt 1.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, NULL), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events VALUES (1, 1), (2, 1)");
        core.Coordinator scheduler = new core.Coordinator();
        new DispatchAdapter(new messaging.UploadWorker(new EventStore(db, () -> 1L), scheduler), 1).runCleanup();
        // Only "cct" is scheduled, with attempt 1; "idle" has no events and is left out.
        assertEquals(Map.of(new transport.Destination("cct", 0, null), 1), scheduler.scheduled);
    }

    @Test
    public void geocodingInstancesAreCreatedForDartIdentifiers() {
        InstanceManager manager = new InstanceManager();
        GeocoderApi api = new GeocoderApi(new ApiRegistrar(manager));
        List<Object> replies = new ArrayList<>();
        new DispatchAdapter(api, 22).handleCall(List.of(3L), replies::add);
        // Kind 25 takes an identifier and four doubles, and the last double, 4.0, becomes the
        // upper-right longitude.
        new DispatchAdapter(api, 25).handleCall(List.of(4L, 1.0, 2.0, 3.0, 4.0), replies::add);
        assertEquals(List.of(OK, OK), replies);
        assertSame(api, ((geocoding.GeocoderProxy) manager.instances.get(3L)).api);
        assertEquals(4.0, ((pigeon.GeoBounds) manager.instances.get(4L)).upperRightLongitude, 0);

        // A closed manager is answered with [class, text, details].
        manager.closed = true;
        // The manager is now closed, so this call gets an error list instead of OK.
        new DispatchAdapter(api, 25).handleCall(List.of(5L, 1.0, 2.0, 3.0, 4.0), replies::add);
        assertEquals("IllegalStateException", ((List) replies.get(2)).get(0));
        assertTrue(((String) ((List) replies.get(2)).get(2)).startsWith("Cause: null, Stacktrace: "));
    }

    @Test
    public void pigeonRepliesBecomeOutcomesOrLogLines() {
        List<Outcome> outcomes = new ArrayList<>();
        DispatchAdapter reply = new DispatchAdapter((pigeon.ReplyCallback) outcomes::add, 20);
        reply.handleReply(OK);
        reply.handleReply(List.of("code", "message", "details"));
        // A reply that is not a list becomes a "channel-error" failure.
        reply.handleReply("not a list");
        assertSame(kotlin.Unit.INSTANCE, outcomes.get(0).value);
        ChannelError error = (ChannelError) ((outcomes.Failure) outcomes.get(1).value).error;
        assertEquals("code", error.code);
        assertEquals("details", error.details);
        ChannelError channel = (ChannelError) ((outcomes.Failure) outcomes.get(2).value).error;
        assertEquals("channel-error", channel.code);
        assertTrue(channel.message.contains("geocoding_android.Address.pigeon_newInstance"));

    }

    @Test
    public void keyEventReplyTellsTheResponderOnce() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        DispatchAdapter reply = new DispatchAdapter(new bridge.PendingKeyReply(handled::add), 0);
        // Null or JSON without "handled" counts as not handled.
        reply.handleReply(new JSONObject("{\"handled\":true}"));
        reply.handleReply(null);
        // Both null and JSON without "handled" are reported as false, each time once.
        reply.handleReply(new JSONObject("{}"));
        assertEquals(List.of(true, false, false), handled);
    }
}
