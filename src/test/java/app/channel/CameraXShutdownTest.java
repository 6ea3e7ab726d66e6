/*
 * Tests the CameraX shutdown that a kind-0 ChannelHandler starts when it attaches a completer.
 * Here the shutdown runs the stop hook, releases each camera in the repository, resets the
 * rotation provider and moves the cameras into releasingCameras. The completer finishes only after
 * every release future is set. A second shutdown while releases are pending joins the same wait,
 * and a shutdown with nothing left finishes at once.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.PresenceTracker;
import kotlin.Lazy;
import kotlin.LazyKt;

@RunWith(RobolectricTestRunner.class)
public class CameraXShutdownTest {
    @Test
    public void shutdownReleasesEachCameraOnceAndFinishesAfterTheLast() {
        core.CameraRepository repository = new core.CameraRepository();
        resolve.FutureCompleter backClosed = new resolve.FutureCompleter();
        resolve.FutureCompleter frontClosed = new resolve.FutureCompleter();
        List<String> log = new ArrayList<>();
        // Each release logs a line and returns a future that the test completes later.
        repository.cameras.put("0", () -> { log.add("release 0"); return backClosed; });
        repository.cameras.put("1", () -> { log.add("release 1"); return frontClosed; });
        core.RotationProvider rotation = new core.RotationProvider(new OrientationEventListener(RuntimeEnvironment.getApplication()) {
            @Override
            public void onOrientationChanged(int orientation) {
            }
        });
        rotation.listeners.put("listener", "executor");
        rotation.rotation = 90;
        Lazy lazyRotation = LazyKt.lazy(() -> rotation);
        // Forcing the lazy makes the rotation provider already exist when shutdown runs.
        lazyRotation.getValue();
        // Runnable::run executes posted work on the calling thread, so the log is complete before
        // attachCompleter returns.
        core.CameraX cameraX = new core.CameraX(repository, Runnable::run, () -> log.add("stopped"), lazyRotation);
        // This lazy throws if it is forced, so the test fails if shutdown creates the session
        // rather than only marking presence closed.
        cameraX.presence = new PresenceTracker(LazyKt.lazy(() -> {
            throw new AssertionError("no session was made");
        }));

        resolve.FutureCompleter done = new resolve.FutureCompleter();
        assertEquals("CameraX shutdownInternal", new ChannelHandler(cameraX, 0).attachCompleter(done));
        assertEquals(List.of("stopped", "release 0", "release 1"), log);
        // Shutdown resets the rotation to -1 and clears its listeners.
        assertEquals(-1, rotation.rotation);
        assertTrue(rotation.listeners.isEmpty());
        assertTrue(repository.cameras.isEmpty());
        // Both cameras leave the repository but stay tracked as releasing until their futures
        // complete.
        assertEquals(2, repository.releasingCameras.size());

        // A second shutdown while the cameras close waits on the same deinit and releases nothing.
        resolve.FutureCompleter again = new resolve.FutureCompleter();
        new ChannelHandler(cameraX, 0).attachCompleter(again);
        // Still four entries: the second shutdown neither stops again nor releases again.
        assertEquals(4, log.size());
        backClosed.set(null);
        // One camera of two has closed, which is not enough to finish.
        assertFalse(done.isDone());
        frontClosed.set(null);
        assertTrue(done.isDone() && again.isDone());
        // Presence is marked closed once the last camera has closed.
        assertTrue(cameraX.presence.closed.get());

        // Nothing left to release: finished at once.
        resolve.FutureCompleter idle = new resolve.FutureCompleter();
        new ChannelHandler(cameraX, 0).attachCompleter(idle);
        assertTrue(idle.isDone());
    }
}
