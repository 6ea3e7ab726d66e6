/*
 * Tests the recording failure path of DispatchTask mode 3, which finishes the dispatcher's current
 * job only when the failure comes from that job's owner. On a match the job is cancelled, the
 * current job is cleared and the error is stored. A second matching failure then finds no job and
 * leaves the stored error unchanged.
 */
package app.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import jobs.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import outcomes.Failure;
import outcomes.Owner;

import recording.Recorder;

@RunWith(RobolectricTestRunner.class)
public class RecordJobFailureTest {
    @Test
    public void failureCompletesOnlyTheOwnersCurrentJob() {
        Recorder recorder = new Recorder();
        Owner owner = new Owner();
        Job job = new Job();
        job.owner = owner;
        recorder.dispatcher.currentJob = job;
        IOException cause = new IOException("microphone gone");

        // A new Owner is not the job's owner, so the job stays current and incomplete.
        new DispatchTask(recorder, new Owner(), new Failure(cause), 3).run();
        assertSame(job, recorder.dispatcher.currentJob);
        assertFalse(job.job.isCompleted());

        // The job's own owner matches, so the job is cancelled, cleared and its cause recorded.
        new DispatchTask(recorder, owner, new Failure(cause), 3).run();
        assertNull(recorder.dispatcher.currentJob);
        assertTrue(job.job.isCancelled());
        assertSame(cause, recorder.dispatcher.lastError);

        // Run again, it finds no job and completes nothing twice.
        new DispatchTask(recorder, owner, new Failure(new IOException("again")), 3).run();
        // The stored error is still the first cause, so the "again" failure was not recorded.
        assertSame(cause, recorder.dispatcher.lastError);
    }
}
