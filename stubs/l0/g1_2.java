// Stand-in for CameraX's ImageReaderProxy: a source of camera images.
package l0;

public interface g1_2 {
}
