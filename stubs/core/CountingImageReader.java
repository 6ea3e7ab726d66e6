// Stand-in for CameraX's counting image reader: lock guards imageCount, the count of images announced; onImageAvailable passes the reader on downstream.
package core;

public final class CountingImageReader {
    public final Object lock = new Object();
    public int imageCount;
    public camera.ImageAvailableListener listener;

    public void onImageAvailable(camera.FrameReader reader) {
        camera.ImageAvailableListener downstream = listener;
        if (downstream != null) {
            downstream.onImageAvailable(reader);
        }
    }
}
