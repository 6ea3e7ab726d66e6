/*
 * Checks that TaskRunnable kind 22 calls a ResultSource and settles a TaskCompletionSource with
 * either the returned value or the thrown exception. A thrown Error is the one case that leaves
 * the task unsettled.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import messaging.ResultSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class TaskResultTest {
    @Test
    public void callCompletesTheTaskWithResultOrException() {
        TaskCompletionSource ok = new TaskCompletionSource();
        // The returned string becomes the task's result unchanged.
        new TaskRunnable((ResultSource) () -> "instance-7", ok, 22).run();
        assertEquals("instance-7", ok.task.result);

        IOException cause = new IOException("prefs unreadable");
        TaskCompletionSource failed = new TaskCompletionSource();
        // The lambda can throw a checked IOException only because ResultSource's call declares it.
        new TaskRunnable((ResultSource) () -> {
            throw cause;
        }, failed, 22).run();
        // The exception is stored as it is, not wrapped.
        assertSame(cause, failed.task.exception);

        // An Error is not an outcome of the call: it leaves run() and the task stays open.
        TaskCompletionSource open = new TaskCompletionSource();
        assertThrows(StackOverflowError.class, () -> new TaskRunnable((ResultSource) () -> {
            throw new StackOverflowError();
        }, open, 22).run());
        // complete stays false, because the Error escaped before either outcome was set.
        assertFalse(open.task.complete);
    }
}
