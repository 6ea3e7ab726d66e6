// Stand-in for CameraX's Camera: gives its camera control.
package b1;

public interface b_2 {
    l0.b0_2 j();
}
