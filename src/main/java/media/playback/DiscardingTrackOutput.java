/*
 * Wraps a SampleQueue as a TrackOutput that forwards sample data and metadata until told to stop,
 * then routes them to a media3 DiscardingTrackOutput instead. Every data and metadata call goes
 * through activeOutput(), which picks its target from the shared atomic state, while format
 * changes always reach the queue. Once a caller sets the state to
 * DISCARD_AFTER_NEXT_SAMPLE_METADATA, the sample in progress is allowed to finish: the next
 * sampleMetadata call still reaches the queue, after which the queue is reset and the state
 * becomes DISCARDING.
 */
package media.playback;

import androidx.media3.common.DataReader;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.extractor.TrackOutput;

import java.util.concurrent.atomic.AtomicReference;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.Format;

public final class DiscardingTrackOutput implements TrackOutput {
    public final SampleQueue upstream;
    public final androidx.media3.extractor.DiscardingTrackOutput discardingOutput;
    public final AtomicReference<DiscardState> state;

    /**
     * Same queue object as upstream; activeOutput returns it while not discarding, and
     * sampleMetadata resets it.
     */
    public final SampleQueue output;


    public DiscardingTrackOutput(SampleQueue upstream) {
        this.upstream = upstream;
        this.output = upstream;
        this.discardingOutput = new androidx.media3.extractor.DiscardingTrackOutput();
        this.state = new AtomicReference<>(DiscardState.PASS_THROUGH);
    }

    @Override
    public void format(Format format) {
        upstream.format(format);
    }

    @Override
    public int sampleDataMainPart(
            DataReader dataReader, int length, boolean allowEndOfInput) {
        return activeOutput().sampleDataMainPart(dataReader, length, allowEndOfInput);
    }

    @Override
    public void sampleData(int length, ParsableByteArray data) {
        activeOutput().sampleData(length, data);
    }

    @Override
    public int sampleData(
            DataReader input,
            int length,
            boolean allowEndOfInput) {
        return activeOutput().sampleData(input, length, allowEndOfInput);
    }

    @Override
    public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
        activeOutput().sampleData(data, length, sampleDataPart);
    }

    @Override
    public void durationUs(long presentationTimeUs) {
        // no op.
    }

    @Override
    public void sampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            CryptoData cryptoData) {
        activeOutput().sampleMetadata(timeUs, flags, size, offset, cryptoData);

        // The state is read after forwarding, so the metadata that completes the pending sample
        // still reaches the queue before the switch.
        DiscardState discardState = state.get();
        if (discardState == DiscardState.DISCARD_AFTER_NEXT_SAMPLE_METADATA) {
            // Reset the wrapped output and switch to discarding all later samples.
            output.reset(false);
            state.set(DiscardState.DISCARDING);
        }
    }

    /**
     * Only DISCARDING redirects; PASS_THROUGH and DISCARD_AFTER_NEXT_SAMPLE_METADATA both still
     * return the queue.
     */
    public TrackOutput activeOutput() {
        return state.get() == DiscardState.DISCARDING ? discardingOutput : output;
    }
}
