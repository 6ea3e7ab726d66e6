// Stand-in for CameraX's CameraControlInternal: the control a bound camera gives.
package core;

public interface CameraControlInternal {
}
