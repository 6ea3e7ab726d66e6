// Stand-in for CameraX's AsyncFunction: maps a value to a ListenableFuture.
package q0;

public interface a_2 {
    c8.b_2 apply(Object input);
}
