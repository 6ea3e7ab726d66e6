package media.playback;

import java.util.concurrent.atomic.AtomicReference;

public final class DiscardingTrackOutput implements p3.g0_2 {
    public final h3.d1_2 upstream;
    public final p3.n_2 discardingOutput;
    /**
     * Read on every call. AtomicReference makes a state change from another thread visible here.
     */
    public final AtomicReference<DiscardState> state;

    public final h3.d1_2 output;


    public DiscardingTrackOutput(h3.d1_2 upstream) {
        this.upstream = upstream;
        this.output = upstream;
        this.discardingOutput = new p3.n_2();
        this.state = new AtomicReference<>(DiscardState.PASS_THROUGH);
    }

    @Override
    public void b(k2.p_2 format) {
        // Formats always go upstream, even while discarding.
        upstream.b(format);
    }

    @Override
    public int f(
            k2.i dataReader, int length, boolean allowEndOfInput) {
        return activeOutput().f(dataReader, length, allowEndOfInput);
    }

    @Override
    public void a(int length, n2.s_2 data) {
        activeOutput().a(length, data);
    }

    @Override
    public int d(
            k2.i input,
            int length,
            boolean throwOnError) {
        return activeOutput().d(input, length, throwOnError);
    }

    @Override
    public void g(n2.s_2 data, int length, int allowedFlags) {
        activeOutput().g(data, length, allowedFlags);
    }

    @Override
    public void c(long presentationTimeUs) {
        // no op.
    }

    @Override
    public void e(
            long timeUs,
            int flags,
            int size,
            int offset,
            p3.f0_2 cryptoData) {
        // Metadata goes to the current output before the state switch. The sample whose data was
        // already written is therefore completed before discarding begins.
        activeOutput().e(timeUs, flags, size, offset, cryptoData);

        DiscardState discardState = state.get();
        if (discardState == DiscardState.DISCARD_AFTER_NEXT_SAMPLE_METADATA) {
            // Reset the wrapped output and switch to discarding all later samples.
            output.E(false);
            state.set(DiscardState.DISCARDING);
        }
    }

    public p3.g0_2 activeOutput() {
        // upstream and output are the same object, so switching back requires a state other than
        // DISCARDING.
        return state.get() == DiscardState.DISCARDING ? discardingOutput : output;
    }
}
