/*
 * Checks two TaskRunnable kinds that run service work: kind 8 finishes a job on a
 * JobInfoSchedulerService subclass, and kind 21 passes an intent to an IntentHandler.
 */
package app.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Intent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.util.ArrayList;
import java.util.List;
import messaging.IntentHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {
    /**
     * Minimal job callbacks; the test reads only the shadow's finished and reschedule flags after
     * the task runs.
     */
    public static class UploadJobService extends JobInfoSchedulerService {
        @Override public boolean onStartJob(JobParameters params) { return true; }

        @Override public boolean onStopJob(JobParameters params) { return false; }
    }

    @Test
    public void uploadJobFinishesWithoutRescheduleAndIntentReachesItsHandler() {
        UploadJobService service = Robolectric.setupService(UploadJobService.class);
        // Kind 8 gets a null second argument; the job must end up finished and not marked for
        // rescheduling.
        new TaskRunnable(service, null, 8).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());

        List<Intent> handled = new ArrayList<>();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // The cast makes the method reference an IntentHandler, and the list records every intent
        // it is given.
        new TaskRunnable((IntentHandler) handled::add, intent, 21).run();
        // The handler gets the very same Intent object, not a copy.
        assertSame(intent, handled.get(0));
    }
}
