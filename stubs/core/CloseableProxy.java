// Stand-in for CameraX's ImageProxy close: gives the frame back to its reader.
package core;

public interface CloseableProxy {
    void close();
}
