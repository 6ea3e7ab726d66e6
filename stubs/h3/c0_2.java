// Stand-in for media3's MediaSource.Factory: builds media sources of one content type.
package h3;

public interface c0_2 {
}
