// Stand-in for datatransport's scheduling work: persists one decorated event for its backend.
package tasks;

import scheduling.Scheduler;
import transport.Event;
import transport.Payload;

public class ScheduledTask implements Runnable {
    public final Scheduler scheduler;
    public final Event context;
    public final Payload payload;

    public ScheduledTask(Scheduler scheduler, Event context, Payload payload, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        scheduler.persist(context.backendName, payload);
    }
}
