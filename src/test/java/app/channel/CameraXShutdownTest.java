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
        l0.m0 repository = new l0.m0();
        e1.i backClosed = new e1.i();
        e1.i frontClosed = new e1.i();
        List<String> log = new ArrayList<>();
        repository.b.put("0", () -> { log.add("release 0"); return backClosed; });
        repository.b.put("1", () -> { log.add("release 1"); return frontClosed; });
        f0.q1_2 rotation = new f0.q1_2(new OrientationEventListener(RuntimeEnvironment.getApplication()) {
            @Override
            public void onOrientationChanged(int orientation) {
            }
        });
        rotation.c.put("listener", "executor");
        rotation.d = 90;
        Lazy lazyRotation = LazyKt.lazy(() -> rotation);
        lazyRotation.getValue();
        f0.y_2 cameraX = new f0.y_2(repository, Runnable::run, () -> log.add("stopped"), lazyRotation);
        cameraX.presence = new PresenceTracker(LazyKt.lazy(() -> {
            throw new AssertionError("no session was made");
        }));

        e1.i done = new e1.i();
        assertEquals("CameraX shutdownInternal", new ChannelHandler(cameraX, 0).p(done));
        assertEquals(List.of("stopped", "release 0", "release 1"), log);
        assertEquals(-1, rotation.d);
        assertTrue(rotation.c.isEmpty());
        assertTrue(repository.b.isEmpty());
        assertEquals(2, repository.c.size());

        // A second shutdown while the cameras close waits on the same deinit and releases nothing.
        e1.i again = new e1.i();
        new ChannelHandler(cameraX, 0).p(again);
        assertEquals(4, log.size());
        backClosed.set(null);
        assertFalse(done.isDone());
        frontClosed.set(null);
        assertTrue(done.isDone() && again.isDone());
        assertTrue(cameraX.presence.closed.get());

        // Nothing left to release: finished at once.
        e1.i idle = new e1.i();
        new ChannelHandler(cameraX, 0).p(idle);
        assertTrue(idle.isDone());
    }
}
