// Stand-in for media3's ExtractorsFactory: the extractors progressive sources parse with.
package p3;

public interface m_2 {
}
