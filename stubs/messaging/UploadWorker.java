// Stand-in for datatransport's WorkInitializer: the store and scheduler pending uploads are re-planned with.
package messaging;

import core.Coordinator;
import store.EventStore;

public final class UploadWorker {
    public final EventStore eventStore;
    public final Coordinator scheduler;

    public UploadWorker(EventStore eventStore, Coordinator scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
