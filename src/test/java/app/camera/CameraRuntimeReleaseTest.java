/*
 * Tests camera runtime teardown on hand-built objects. `DispatchRunnable` kind 19 releases a
 * runtime's presence tracker, executor and handler thread, then completes a `Completer`.
 * `TaggedHolder` kind 3 shuts a camera provider down. That shutdown drops the provider's
 * listeners, moves the runtime to SHUTDOWN, clears the provider's cameras and bindings and
 * completes its shutdown future. The unbinding runs on the main looper even when shutdown is
 * called from another thread.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import concurrent.Completer;
import core.CameraRuntime;
import core.LockedExecutor;
import core.ServiceLocator;
import device.DeviceHandle;
import impl.ListenerEntry;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import lifecycle.CameraProviderState;
import session.SessionHolder;
import shared.PresenceTracker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import kotlin.LazyKt;

@RunWith(RobolectricTestRunner.class)
public class CameraRuntimeReleaseTest {
    @Test
    public void releaseTearsThePresenceDownOnceAndStopsTheThreads() throws Exception {
        // A one-element array lets the close callback lambda count device closes.
        int[] deviceCloses = {0};
        SessionHolder session = new SessionHolder();
        session.config.deviceRef.set(new DeviceHandle(() -> deviceCloses[0]++));
        PresenceTracker presence = new PresenceTracker(LazyKt.lazy(() -> session));
        // Forcing the lazy session gives the release an initialised session to tear down.
        presence.lazySession.getValue();
        presence.frameCache.entries.add("frame");
        Job job = JobKt.Job(null);
        presence.cameraIdSource.collecting.set(true);
        presence.cameraIdSource.collectJob = job;
        CameraRuntime runtime = new CameraRuntime();
        runtime.presence = presence;
        LockedExecutor executor = new LockedExecutor();
        runtime.executor = executor;
        // A real, started HandlerThread lets the test check afterwards that the release made it
        // quit.
        runtime.handlerThread = new HandlerThread("camera");
        runtime.handlerThread.start();

        Completer first = new Completer();
        new DispatchRunnable(runtime, first, 19).run();
        assertTrue(presence.frameCache.entries.isEmpty());
        assertTrue(job.isCancelled());
        assertEquals(1, deviceCloses[0]);
        assertTrue(executor.service.isShutdown());
        // Waits up to one second for the thread to end before asserting it is dead.
        runtime.handlerThread.join(1000);
        assertFalse(runtime.handlerThread.isAlive());
        assertTrue(first.isDone());

        // Again: no second teardown (the session is not released twice), but still completed.
        Completer second = new Completer();
        // On a second release, the device close count stays at 1, yet the new `Completer` is still
        // completed.
        new DispatchRunnable(runtime, second, 19).run();
        assertEquals(1, deviceCloses[0]);
        assertTrue(second.isDone());
    }

    @Test
    public void providerShutdownDropsItsListenersAndShutsTheRuntimeDown() throws Exception {
        CameraProviderState provider = new CameraProviderState();
        CameraRuntime runtime = new CameraRuntime();
        runtime.state = ServiceLocator.INITIALIZED;
        runtime.handler = new Handler(Looper.getMainLooper());
        runtime.executor = Runnable::run;
        runtime.presence = new PresenceTracker(LazyKt.lazy(() -> null));
        Object other = new Object();
        ListenerEntry[] entries = new ListenerEntry[4];
        for (int i = 0; i < 4; i++) {
            entries[i] = new ListenerEntry();
            // Even entries belong to the provider and odd ones to another owner, so shutdown must
            // keep entries 1 and 3 in their order.
            entries[i].listener = i % 2 == 0 ? provider : other;
            runtime.listenerRegistry.listeners.add(entries[i]);
        }
        // `update` attaches the runtime to the provider; shutdown later clears that link.
        provider.update(runtime, null);
        provider.cameraMap.put("key", "camera");
        provider.boundKeys.add("key");

        new TaggedHolder(provider, 3).release(null);
        assertEquals(List.of(entries[1], entries[3]), runtime.listenerRegistry.listeners);
        assertEquals(ServiceLocator.SHUTDOWN, runtime.state);
        assertTrue(provider.shutdownFuture.isDone());
        assertTrue(runtime.presence.closed.get());
        assertTrue(provider.cameraMap.isEmpty() && provider.boundKeys.isEmpty());
        assertNull(provider.runtime);

        // A runtime still initialising refuses.
        CameraRuntime starting = new CameraRuntime();
        starting.handler = runtime.handler;
        starting.state = ServiceLocator.INITIALIZING;
        provider.update(starting, null);
        try {
            new TaggedHolder(provider, 3).release(null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("CameraX could not be shutdown when it is initializing.", e.getMessage());
        }
    }

    @Test
    public void providerShutdownOffTheMainThreadWaitsForTheMainThreadPart() throws Exception {
        CameraProviderState provider = new CameraProviderState();
        provider.boundKeys.add("key");
        java.util.concurrent.ExecutorService background = java.util.concurrent.Executors.newSingleThreadExecutor();
        // Shutdown runs on a background thread and blocks until its main-looper part has run.
        java.util.concurrent.Future<?> shutdown = background.submit(() -> {
            new TaggedHolder(provider, 3).release(null);
            return null;
        });
        // The unbinding is posted to the main looper; the caller waits for it.
        long deadline = System.currentTimeMillis() + 5000;
        // Robolectric runs posted main-looper work only when the test idles it, so the loop idles
        // every 10 ms until the shutdown finishes or 5 s pass.
        while (!shutdown.isDone() && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // `get` rethrows any exception the background shutdown raised.
        shutdown.get();
        assertTrue(provider.boundKeys.isEmpty());
        assertTrue(provider.shutdownFuture.isDone());
        background.shutdown();
    }
}
