// Stand-in for media3's MediaPeriod: one period of a source.
package h3;

public interface b0_2 {
}
