/*
 * Drives AudioCallHost's background start under Robolectric: offers go in through
 * tryStartBackground, and AudioCallScene plays the Dart side on the host and owner channels, with
 * canned answers taken from dartReplies. The host keeps process-wide static state
 * (backgroundEngine, generation, handledCalls, pendingRequest, ExpiringTokenCache.shared), so
 * every test starts from AudioCallScene.start with account 5 signed in and resets afterwards. A
 * non-null ExpiringTokenCache.shared.value acts as a lock, and offers are refused while it is set.
 */
package app.call;

import static app.call.AudioCallScene.args;
import static app.call.AudioCallScene.call;
import static app.call.AudioCallScene.offer;
import static app.call.AudioCallScene.owner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;


@RunWith(RobolectricTestRunner.class)
public class AudioCallHostTest {
    static final String HOST = "id.briladex.hrd/android_audio_host";

    @Before
    public void setUp() {
        AudioCallScene.start();
    }

    @After
    public void tearDown() {
        AudioCallScene.reset();
    }

    @Test
    public void offerStartsTheEngineMirrorsStateAndShutsDownWhenSettled() {
        // The first offer starts the background engine; a second offer made while it runs is
        // refused.
        assertTrue(offer(10, 30000));
        assertFalse(offer(11, 30000));
        FlutterEngine engine = AudioCallHost.backgroundEngine;
        assertEquals("androidAudioBackgroundMain", engine.executor.entrypoint.function);
        // Starting the engine registers handlers for all three channels on its messenger before
        // any Dart code replies.
        assertTrue(engine.executor.messenger.handlers.keySet().containsAll(
            List.of(HOST, "org.example.app/android_audio_owner", "id.briladex.hrd/video_call")));

        // bind for account 5 opens a session whose current snapshot carries the ringing action;
        // its identity, generation and nonce are repeated in every later call through args.
        assertEquals(List.of(true), owner("bind", Map.of("accountId", 5)));
        CallAction action = AudioCallScene.current().action;
        Map<String, Object> state = new HashMap<>(args(action));
        state.putAll(Map.of("busy", true, "settled", false, "ready", true, "status", "ringing"));
        // A state call answers a success envelope that holds null, and the host mirrors ready and
        // status into buildStateMap along with phase RINGING.
        assertEquals(java.util.Arrays.asList((Object) null), call(HOST, "state", state));
        Map<?, ?> mirrored = AudioCallHost.buildStateMap();
        assertEquals("RINGING", mirrored.get("phase"));
        assertEquals(true, mirrored.get("ready"));
        assertEquals("ringing", mirrored.get("status"));

        // Settled and idle: the call ends, its event is acknowledged, and the host asks the Dart side to shut down.
        AudioCallScene.dartReplies.put(HOST + " shutdown", List.of(true));
        owner("end", args(action));
        state.putAll(Map.of("busy", false, "settled", true));
        call(HOST, "state", state);
        // Settled and idle alone does not shut the engine down; shutdown waits until the end event
        // is acknowledged.
        assertNotNull(AudioCallHost.backgroundEngine);
        Map<?, ?> event = (Map<?, ?>) ((List<?>) ((List<?>) owner("pendingEvents", null)).get(0)).get(0);
        owner("acknowledge", Map.of("eventId", event.get("eventId")));
        // Shutdown is the last message sent to Dart, and its canned reply of true lets the host
        // destroy the engine and clear the lock.
        assertEquals("shutdown", ((MethodCall) engine.executor.messenger.sent.get(engine.executor.messenger.sent.size() - 1)[1]).method);
        assertNull(AudioCallHost.backgroundEngine);
        assertTrue(engine.destroyed);
        assertNull(ExpiringTokenCache.shared.value);

        // An offer with an expiry of -1 ms is already expired and is refused; a live offer for the
        // same call then starts a new engine.
        assertFalse(offer(12, -1));
        assertTrue(offer(12, 30000));
    }

    @Test
    public void offersAreRefusedByAccountCooldownSuppressionAndLock() {
        // Account 6 is not the signed-in account 5, so this offer is refused.
        assertFalse(AudioCallHost.tryStartBackground(RuntimeEnvironment.getApplication(),
            new CallOffer(new CallIdentity(6, 10), System.currentTimeMillis() + 30000)));
        // A call that handledCalls remembers is refused, and so is one with a suppression entry
        // for "5:11" set a minute ahead.
        AudioCallHost.handledCalls.remember(new CallIdentity(5, 10));
        assertFalse(offer(10, 30000));
        RuntimeEnvironment.getApplication().getSharedPreferences("android_audio_suppression", 0).edit()
            .putLong("5:11", System.currentTimeMillis() + 60000).commit();
        assertFalse(offer(11, 30000));
        // A held lock refuses the offer, and so does a missing auth token once the lock is
        // cleared.
        ExpiringTokenCache.shared.value = new Object();
        assertFalse(offer(12, 30000));
        ExpiringTokenCache.shared.value = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit().remove("flutter.auth_token").commit();
        assertFalse(offer(12, 30000));
        // None of the refused offers left an engine behind.
        assertNull(AudioCallHost.backgroundEngine);
    }

    @Test
    public void offersFollowTheAccountSignedInNow() {
        // The store exists from the first offer on, holding account 5; the Dart side then switches to 6.
        assertFalse(AudioCallHost.tryStartBackground(RuntimeEnvironment.getApplication(),
            new CallOffer(new CallIdentity(6, 10), System.currentTimeMillis() + 30000)));
        // The store reads the preferences when each offer arrives, so switching to account 6 here
        // makes an offer for account 6 succeed.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
            .putString("flutter.auth_token", "tok-b").putLong("flutter.account_id", 6L).commit();
        assertTrue(AudioCallHost.tryStartBackground(RuntimeEnvironment.getApplication(),
            new CallOffer(new CallIdentity(6, 11), System.currentTimeMillis() + 30000)));
    }

    @Test
    public void unfinishedStartTimesOutAndStaleOrShuttingDownHandlersAnswerFalse() {
        offer(10, 30000);
        // The first generation is kept so that a stale handler can be built for it later.
        long first = AudioCallHost.generation;
        FlutterEngine engine = AudioCallHost.backgroundEngine;
        // mediaCleanupFailed keeps the lock: a confirmed shutdown then leaves it held.
        call(HOST, "mediaCleanupFailed", null);
        AudioCallScene.dartReplies.put(HOST + " shutdown", List.of(true));
        // Advancing 15 s on the main looper fires the start timeout, which shuts down the
        // unfinished start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15000));
        assertTrue(engine.destroyed);
        // The lock survives that shutdown because of mediaCleanupFailed, so the next offer is
        // refused.
        assertNotNull(ExpiringTokenCache.shared.value);
        assertFalse(offer(11, 30000));

        ExpiringTokenCache.shared.value = null;
        assertTrue(offer(11, 30000));
        List<Object> replies = new java.util.ArrayList<>();
        // A handler built for an earlier generation answers false on every method, even while a
        // newer engine runs.
        new CallStateChannelHandler(first).onMethodCall(new MethodCall("state", Map.of()), new MethodChannel.IncomingResultHandler(replies::add));
        assertEquals(List.of(false), replies.get(0));
        // The Dart side never confirms: the shutdown completes anyway, without releasing the lock.
        AudioCallScene.dartReplies.clear();
        call(HOST, "bootstrapFailed", null);
        assertNull(AudioCallHost.backgroundEngine);
        assertNotNull(ExpiringTokenCache.shared.value);
        // bootstrapFailed also drops the pending request.
        assertSame(null, AudioCallHost.pendingRequest);

        // The Dart side keeps the shutdown call unanswered: after 6 s the fallback completes it.
        ExpiringTokenCache.shared.value = null;
        assertTrue(offer(12, 30000));
        // HELD keeps the shutdown reply pending, so only the fallback timer can complete the
        // shutdown.
        AudioCallScene.dartReplies.put(HOST + " shutdown", DartMessenger.HELD);
        call(HOST, "bootstrapFailed", null);
        // At 5999 ms the engine is still up; one more millisecond reaches the 6 s fallback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5999));
        assertNotNull(AudioCallHost.backgroundEngine);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(AudioCallHost.backgroundEngine);
        assertNotNull(ExpiringTokenCache.shared.value);
    }
}
