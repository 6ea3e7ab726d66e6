// Stand-in for CameraX's registry cleanup callback: the registry whose stale entries it removes.
package cameracore;

public final class RegistryCleaner {
    public final registry.CameraRegistry registry;

    public RegistryCleaner(registry.CameraRegistry registry) {
        this.registry = registry;
    }
}
