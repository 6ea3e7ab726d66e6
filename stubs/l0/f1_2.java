// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener: told that a reader has an image.
package l0;

public interface f1_2 {
    void g(g1_2 reader);
}
