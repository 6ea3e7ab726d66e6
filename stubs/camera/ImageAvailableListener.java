// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener: told when a reader has a frame.
package camera;

public interface ImageAvailableListener {
    void onImageAvailable(FrameReader imageReader);
}
