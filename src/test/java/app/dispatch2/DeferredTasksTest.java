/*
 * Runs DispatchTask on three kinds of deferred Firebase messaging work, and drives the geocoding
 * plugin's instance manager through one cleanup pass on the main looper. The messaging checks
 * cover saving a topic queue to shared preferences, finishing a bind request that ran too long,
 * and starting token sync only while auto-init is on. The cleanup check tracks one instance under
 * id 9, enqueues its reference, and follows the removal message to the Dart side, the failure log
 * and the rescheduling.
 */
package app.dispatch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import geocoding.InstanceManagerApi;
import geocoding.InstanceReference;
import java.time.Duration;
import java.util.*;
import listeners.FinalizationListener;
import messaging.MessagingState;
import messaging.ServiceRequest;
import messaging.StateEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import references.InstanceManager;
import shared.Holder;
import io.flutter.embedding.engine.dart.DartMessenger;

@RunWith(RobolectricTestRunner.class)
public class DeferredTasksTest {
    @Test
    public void messagingQueueSaveSlowBindAndAutoInit() throws Exception {
        // Mode 2: every queued id is followed by the separator.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("q", Context.MODE_PRIVATE);
        new DispatchTask(new Holder(prefs, "topic_operation_queue", ",", new ArrayDeque<>(List.of("a", "b"))), 2).run();
        // Two ids give "a" + "," + "b" + ",", so the saved string ends with the separator.
        assertEquals("a,b,", prefs.getString("topic_operation_queue", null));

        // Mode 3: a bind request that took too long is finished with null and a warning.
        ServiceRequest request = new ServiceRequest(new Intent("com.google.firebase.MESSAGING_EVENT"));
        new DispatchTask(request, 3).run();
        // getNow returns its argument only while the future is still incomplete, so null proves it
        // was completed with null.
        assertNull(request.completion.getNow("pending"));
        assertEquals("Service took too long to process intent: com.google.firebase.MESSAGING_EVENT finishing.",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);

        // Mode 23: token sync starts only while auto-init is enabled.
        FirebaseMessaging messaging = new FirebaseMessaging();
        MessagingState state = new MessagingState(messaging);
        state.enabled = false;
        // A SimpleEntry whose key wraps the state, with a null second argument, selects the
        // auto-init check.
        new DispatchTask(new AbstractMap.SimpleEntry<>(new StateEntry(state), null), null).run();
        assertFalse(messaging.syncScheduledOrRunning);
        state.enabled = true;
        new DispatchTask(new AbstractMap.SimpleEntry<>(new StateEntry(state), null), null).run();
        assertTrue(messaging.syncScheduledOrRunning);
    }

    @Test
    public void geocodingCleanupReleasesFinalizedInstancesAndReschedules() {
        DartMessenger messenger = new DartMessenger();
        // The Dart side fails the removal: only a log line follows (DispatchAdapter kind 19).
        messenger.dartSide = (channel, message) -> List.of("gone", "unknown id", "");
        // 1000 matches the 1000 ms the looper is idled below and the gap before the next cleanup
        // pass.
        InstanceManager manager = new InstanceManager(new FinalizationListener(new InstanceManagerApi(messenger)), 1000);
        Object instance = new Object();
        InstanceReference tracked = new InstanceReference(instance, manager.referenceQueue);
        // Id 9 is tracked in all three maps, so the cleanup has an entry to remove for this
        // reference.
        manager.referenceIds.put(tracked, 9L);
        manager.strongInstances.put(9L, instance);
        manager.weakInstances.put(9L, tracked);
        // Enqueuing puts the reference on the manager's queue as if its referent had been
        // collected.
        tracked.enqueue();
        // A reference that was never tracked sends nothing.
        new InstanceReference(new Object(), manager.referenceQueue).enqueue();

        // The manager's own cleanup task runs after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Only one message: the untracked reference has no id, so it sends nothing.
        assertEquals(1, messenger.sent.size());
        assertEquals("dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference",
                messenger.sent.get(0)[0]);
        // The message body is a list holding just the id.
        assertEquals(List.of(9L), messenger.sent.get(0)[1]);
        // The id leaves all three maps even though the Dart side reported failure.
        assertTrue(manager.strongInstances.isEmpty() && manager.weakInstances.isEmpty() && manager.referenceIds.isEmpty());
        assertEquals("Failed to remove Dart strong reference with identifier: 9",
                ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(0).msg);
        // Rescheduled: the next pass is pending; once closed, nothing is rescheduled.
        assertEquals(Duration.ofMillis(1000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                .minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
        manager.closed = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Zero means no task is scheduled: the closed manager posted no further pass.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
