// Stand-in for media3's ExtractorsFactory: the extractors progressive sources parse with.
package androidx.media3.extractor;

public interface ExtractorsFactory {
}
