// Stand-in for CameraX's ImageInfo: what is known about a frame.
package imaging;

public interface FrameInfo {
}
