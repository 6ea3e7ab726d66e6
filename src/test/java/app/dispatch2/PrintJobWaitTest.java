/*
 * Runs a JobWaiter on its own thread through DispatchTask and checks how it replies through a
 * MethodChannel.Result. The waiter checks the job on the main looper, so the test keeps idling
 * that looper while the thread waits. A finished job is answered with success(true). An
 * interrupted wait is answered with print_failed, posted to the main thread. In both cases the
 * waiter's runner field is cleared.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jobwait.JobWaiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class PrintJobWaitTest {
    /** The replies the waiter's result got: [value] or [code, message]. */
    private static MethodChannel.Result into(List<List<Object>> got) {
        // Each reply becomes one list, so the whole sequence of replies can be compared at once.
        return new MethodChannel.Result() {
            public void success(Object value) {
                got.add(List.of(value));
            }

            public void error(String code, String message, Object details) {
                got.add(List.of(code, message));
            }

            public void notImplemented() {
            }
        };
    }

    private static Thread startWaiting(JobWaiter waiter) {
        Thread thread = new Thread(new DispatchTask(waiter, 19));
        // Set before start so the waiter can clear it when it finishes; the test checks it is null
        // afterwards.
        waiter.runner = thread;
        thread.start();
        return thread;
    }

    /** Runs the main looper, where the waiter checks the job, for about ms. */
    private static void idleFor(long ms) throws InterruptedException {
        // Idles the looper over and over, sleeping 20 ms between passes, so checks posted from the
        // waiter's thread run while real time passes.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void waitEndsWithTheJobOrGivesUp() throws Exception {
        AtomicBoolean finished = new AtomicBoolean();
        List<List<Object>> got = new ArrayList<>();
        JobWaiter waiter = new JobWaiter(finished::get, into(got));
        Thread thread = startWaiting(waiter);
        idleFor(500);
        // After 500 ms with the job unfinished there is no reply, and the thread is still waiting.
        assertTrue(got.isEmpty());
        assertTrue(thread.isAlive());
        finished.set(true);
        idleFor(500);
        thread.join(2000);
        assertFalse(thread.isAlive());
        // Exactly one reply, success(true).
        assertEquals(List.of(List.of(true)), got);
        assertNull(waiter.runner);

        // A wait cut short (the sleep interrupted, as when the 3000 tries run out) is reported on
        // the main thread, and the runner is cleared all the same.
        List<List<Object>> failed = new ArrayList<>();
        JobWaiter stuck = new JobWaiter(() -> false, into(failed));
        Thread stuckThread = startWaiting(stuck);
        idleFor(300);
        stuckThread.interrupt();
        stuckThread.join(2000);
        assertFalse(stuckThread.isAlive());
        assertNull(stuck.runner);
        // The failure is posted, not delivered at once: nothing arrives until the main looper
        // runs.
        assertTrue(failed.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("print_failed", failed.get(0).get(0));
    }
}
