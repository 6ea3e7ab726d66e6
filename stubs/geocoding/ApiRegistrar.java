// Stand-in for Flutter pigeon's proxy API registrar (geocoding plugin): holds the instance manager.
package geocoding;

import bridge.InstanceManager;

public final class ApiRegistrar {
    public final InstanceManager instanceManager;

    public ApiRegistrar(InstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }
}
