// Stand-in for Dagger's SwitchingProvider: asks the component for the instance of its id.
package app.camera;

import inject.InstanceProvider;

public final class IndexedProvider implements InstanceProvider {
    public final int id;
    public final ComponentRoot root;
    public final CameraComponents components;

    public IndexedProvider(int id, int scope, ComponentRoot root, CameraComponents components) {
        this.id = id;
        this.root = root;
        this.components = components;
    }

    @Override
    public Object get() {
        return root.create(id, components);
    }
}
