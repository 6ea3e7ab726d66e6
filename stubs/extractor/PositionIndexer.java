// Stand-in for media3's FLAC seek point lookup: turns a time position into a sample index.
package extractor;

public interface PositionIndexer {
    long toClampedIndex(long positionUs);
}
