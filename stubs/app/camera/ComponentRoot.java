// Stand-in for a Dagger component: builds the instance a provider id stands for.
package app.camera;

public interface ComponentRoot {
    Object create(int id, CameraComponents components);
}
