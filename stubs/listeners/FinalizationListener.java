// Stand-in for the geocoding pigeon bridge's finalization listener: the API told of finalized instances.
package listeners;

import geocoding.InstanceManagerApi;

public final class FinalizationListener {
    public final InstanceManagerApi api;

    public FinalizationListener(InstanceManagerApi api) {
        this.api = api;
    }
}
