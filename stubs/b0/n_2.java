// Stand-in for CameraX's future transform: maps one value to a ListenableFuture.
package b0;

public interface n_2 {
    Object a(Object input);
}
