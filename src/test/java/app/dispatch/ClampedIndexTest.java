/*
 * Checks how DispatchAdapter turns a time in microseconds into a sample index of a 44100 Hz,
 * 100000-sample stream, clamped to 0..99999.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import extractor.StreamMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClampedIndexTest {
    @Test
    public void positionsScaleToSampleIndicesWithinTheStream() {
        DispatchAdapter indexer = new DispatchAdapter(new StreamMetadata(44100, 100000), 0);
        // 1.5 s at 44100 samples per second is 66150.
        assertEquals(66150, indexer.toClampedIndex(1500000));
        // Multiplied before dividing: 500 us is 22 samples, not 0.
        assertEquals(22, indexer.toClampedIndex(500));
        assertEquals(0, indexer.toClampedIndex(-1000));
        // Ten seconds would be 441000 samples, so the index clamps to the last one.
        assertEquals(99999, indexer.toClampedIndex(10000000));
    }
}
