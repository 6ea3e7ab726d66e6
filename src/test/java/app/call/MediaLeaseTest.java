/*
 * Exercises the media lease channel on a MainActivity engine. Only one client id may hold the
 * lease at a time, and the lease shares ExpiringTokenCache.shared with call offers, so each of the
 * two blocks the other. Destroying the activity frees the lease. Host state and the shared slot
 * are reset before and after each test because both are process-wide.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import id.briladex.hrd.MainActivity;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MediaLeaseTest {
    static final String LEASE = "org.example.app/android_media_lease";
    /**
     * Client ids are 32 lowercase hex characters; the uppercase form of A is refused.
     */
    static final String A = "0123456789abcdef0123456789abcdef", B = "fedcba9876543210fedcba9876543210";
    ActivityController<MainActivity> controller;

    @Before
    public void start() {
        AudioCallHost.resetState(true);
        ExpiringTokenCache.shared.value = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() {
        if (!controller.get().isDestroyed()) controller.destroy();
        AudioCallHost.resetState(true);
        ExpiringTokenCache.shared.value = null;
    }

    Object call(String method, Object args) {
        // "none" stays in the array if no reply is delivered synchronously.
        Object[] reply = {"none"};
        controller.get().engine.executor.messenger.deliver(LEASE, new MethodCall(method, args), r -> reply[0] = r);
        return reply[0];
    }

    Object client(String method, String client) {
        return call(method, Map.of("client", client));
    }

    boolean offer(int callId) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
            .putString("flutter.auth_token", "t").putLong("flutter.account_id", 5).commit();
        return AudioCallHost.tryStartBackground(app, new CallOffer(new CallIdentity(5, callId), System.currentTimeMillis() + 30000));
    }

    @Test
    public void oneClientHoldsTheLeaseAtATime() {
        assertEquals(List.of(true), call("webEnabled", null));
        assertEquals(List.of(true), client("acquire", A));
        assertEquals(List.of(false), client("acquire", B));
        // The holder can acquire again and still gets true.
        assertEquals(List.of(true), client("acquire", A));
        // Another client's release leaves A holding it.
        assertEquals(List.of(true), client("release", B));
        assertEquals(List.of(false), client("acquire", B));
        assertEquals(List.of(true), client("release", A));
        // Releasing the lease empties the shared slot that call offers check.
        assertNull(ExpiringTokenCache.shared.value);
        assertEquals(List.of(true), client("acquire", B));
        assertEquals(List.of(false), client("acquire", "0123456789ABCDEF0123456789ABCDEF"));
        // A missing client is refused; an unknown method gets a null reply.
        assertEquals(List.of(false), call("acquire", Map.of()));
        assertEquals(null, call("nope", Map.of("client", A)));
    }

    @Test
    public void aCallAndWebMediaExcludeEachOther() {
        assertEquals(List.of(true), client("acquire", A));
        // While A holds the lease, a call offer is refused; once the lease is released, the offer
        // starts and the call blocks a new lease.
        assertEquals(false, offer(77));
        client("release", A);
        assertEquals(true, offer(77));
        assertEquals(List.of(false), client("acquire", B));
        // Resetting the host frees the slot, so the lease can be acquired again.
        AudioCallHost.resetState(true);
        assertEquals(List.of(true), client("acquire", B));
    }

    @Test
    public void detachingClosesTheHandlerAndFreesTheSlot() {
        assertEquals(List.of(true), client("acquire", A));
        // Destroying the activity detaches the engine, which removes the lease handler and empties
        // the slot so that a call can start.
        controller.destroy();
        assertNull(ExpiringTokenCache.shared.value);
        assertTrue(controller.get().engine.executor.messenger.handlers.get(LEASE) == null);
        assertEquals(true, offer(78));
    }
}
