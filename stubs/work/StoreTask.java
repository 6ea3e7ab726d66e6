// Stand-in for datatransport's metrics reset job: the event store it resets.
package work;

import store.EventStore;

public final class StoreTask {
    public final EventStore store;

    public StoreTask(EventStore store) {
        this.store = store;
    }
}
