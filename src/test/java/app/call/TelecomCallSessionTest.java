/*
 * Tests the Telecom-backed audio call session through the `AudioCallScene` helpers and the methods
 * its channel owner answers. `ring` creates a call action with a nonce, and `createConnection`
 * makes the Telecom connection for it. `owner` invokes a named channel method and yields its
 * reply. The tests follow a call from ringing through answer, microphone-gated start, connection
 * and end, plus decline bookkeeping, argument checks, the ring timeout and closing.
 */
package app.call;

import static app.call.AudioCallScene.args;
import static app.call.AudioCallScene.owner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telecom.Connection;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.briladex.hrd.AndroidAudioForegroundService;

@RunWith(RobolectricTestRunner.class)
public class TelecomCallSessionTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts a fresh scene and `tearDown` resets it, so the static
        // `TelecomConnectionManager.active` and queued events don't leak between tests.
        AudioCallScene.start();
    }

    @After
    public void tearDown() {
        AudioCallScene.reset();
    }

    @Test
    public void answeredCallStartsConnectsAndEnds() {
        CallAction action = AudioCallScene.ring(10);
        Connection connection = AudioCallScene.createConnection();
        assertEquals(Connection.STATE_RINGING, connection.getState());
        // Before the user answers, `pendingAnswer` replies false.
        assertEquals(List.of(false), owner("pendingAnswer", args(action)));
        // Video state 0 is Telecom's audio-only answer.
        connection.onAnswer(0);
        assertEquals(List.of("answer"), AudioCallScene.eventTypes());
        assertEquals(List.of(true), owner("pendingAnswer", args(action)));
        // authorizeAndStart needs the microphone.
        assertEquals(List.of(false), owner("authorizeAndStart", args(action)));
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        assertEquals(List.of(true), owner("authorizeAndStart", args(action)));
        // Starting the call launches the audio foreground service with the call's nonce as an
        // extra.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AndroidAudioForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals(action.nonce, service.getStringExtra("nonce"));
        // A second `authorizeAndStart` for the same call replies false.
        assertEquals(List.of(false), owner("authorizeAndStart", args(action)));
        assertEquals(List.of(true), owner("connected", args(action)));
        assertEquals(Connection.STATE_ACTIVE, connection.getState());
        assertEquals(CallPhase.CONNECTED, AudioCallScene.current().phase);

        // Ending disconnects the connection, clears the current session, records an "end" event
        // and stops the foreground service.
        assertEquals(List.of(true), owner("end", args(action)));
        assertEquals(Connection.STATE_DISCONNECTED, connection.getState());
        assertNull(AudioCallScene.current());
        assertEquals(List.of("answer", "end"), AudioCallScene.eventTypes());
        assertEquals(AndroidAudioForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // A declined call: wasDeclined is true for its action only.
        CallAction declined = AudioCallScene.ring(11);
        AudioCallScene.createConnection();
        // Calling the reject handler directly plays the system's decline of this connection.
        TelecomConnectionManager.active.rejectHandler.accept(declined);
        Map<String, Object> request = args(declined);
        assertEquals(List.of(true), owner("wasDeclined", request));
        // The nonce match is case-sensitive, and another call's nonce doesn't match either.
        request.put("nonce", declined.nonce.toUpperCase());
        assertEquals(List.of(false), owner("wasDeclined", request));
        request.put("nonce", action.nonce);
        assertEquals(List.of(false), owner("wasDeclined", request));
        // Past 64 unacknowledged events the oldest go; the session and the newer events stay.
        for (int i = 0; i < 64; i++) TelecomConnectionManager.active.rejectHandler.accept(declined);
        assertEquals(64, AudioCallScene.eventTypes().size());
        assertEquals("decline", AudioCallScene.eventTypes().get(0));
        assertTrue(AudioCallHost.getBridgeService().isActive());
    }

    @Test
    public void requestsOutsideTheRulesAnswerFalse() {
        CallAction action = AudioCallScene.ring(10);
        Map<String, Object> request = args(action);
        // Rejected call ids: 0, 2147483648 (one past `Integer.MAX_VALUE`) and the double 1.0.
        for (Object bad : new Object[]{0, 2147483648L, 1.0}) {
            request.put("callId", bad);
            assertEquals(List.of(false), owner("pendingAnswer", request));
        }
        assertEquals(List.of(false), owner("bind", Map.of("accountId", 0)));
        // The system asks for a connection with another nonce: the service fails it.
        android.telecom.PhoneAccountHandle handle = TelecomConnectionManager.active.accountHandle;
        // A connection request whose nonce matches no rung call yields null rather than a
        // connection.
        assertNull(TelecomConnectionManager.active.createConnection(handle, "0e4a8e9c-5b0c-4c1e-9a7e-3f2b1c0d9e8f"));
        // The ring timeout ends a call nobody answered.
        Connection connection = AudioCallScene.createConnection();
        // Advancing the main looper 30 s with no answer lets the ring timeout disconnect the call
        // and queue "end".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
        assertEquals(Connection.STATE_DISCONNECTED, connection.getState());
        assertEquals(List.of("end"), AudioCallScene.eventTypes());
        // close ends the session: Telecom no longer has its manager and the channel its handler.
        AudioCallScene.ring(11);
        // `close` takes no arguments; afterwards the manager is cleared and the channel reports no
        // handler.
        owner("close", null);
        assertNull(TelecomConnectionManager.active);
        assertEquals("no handler", owner("pendingEvents", null));
    }
}
