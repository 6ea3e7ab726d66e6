// Stand-in for media3's TrackOutput (and its CryptoData): receives a track's format, sample data and sample metadata.
package androidx.media3.extractor;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.Format;

public interface TrackOutput {
    // How an encrypted sample is decrypted.
    class CryptoData {
    }

    void format(Format format);

    // Sample data from a reader; returns the bytes taken, or -1 at the end of input.
    int sampleData(DataReader input, int length, boolean allowEndOfInput);

    // The same for the main part of a sample, as media3's three-argument sampleData.
    default int sampleDataMainPart(DataReader input, int length, boolean allowEndOfInput) {
        return sampleData(input, length, allowEndOfInput);
    }

    // Sample data from a byte array; the last argument is the sample data part.
    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    default void sampleData(int length, ParsableByteArray data) {
        sampleData(data, length, 0);
    }

    default void durationUs(long durationUs) {
    }

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);
}
