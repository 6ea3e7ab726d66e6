// Stand-in for media3's SampleSizeBox: a fixed sample size or one size per read.
package samples;

public interface ValueReader {
    int fixedSize();

    int size();

    int readNext();
}
