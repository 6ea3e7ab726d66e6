// Stand-in for CameraX's CameraControlInternal: the control a bound camera gives.
package l0;

public interface b0_2 {
}
