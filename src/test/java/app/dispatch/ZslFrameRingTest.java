/*
 * Feeds frames through DispatchAdapter's image callback into a Coordinator ring, which the adapter
 * reaches through the capture session's frame buffer. Frames whose focus, exposure and white
 * balance have settled are kept, at most three, newest first, and unsettled frames are closed on
 * arrival. Whether a frame pushed out of the ring is closed depends on the ring's remove callback.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import camera.CaptureResultInfo;
import camera.ExposureState;
import camera.FocusState;
import camera.FrameReader;
import camera.WhiteBalanceState;
import capture.CaptureSession;
import core.Coordinator;
import frames.CaptureFrameInfo;
import imaging.Frame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import core.OnRemoveCallback;

@RunWith(RobolectricTestRunner.class)
public class ZslFrameRingTest {
    /**
     * Wraps the three capture states in the result metadata a Frame carries.
     */
    static Frame frame(FocusState focus, ExposureState exposure, WhiteBalanceState whiteBalance) {
        return new Frame(new CaptureFrameInfo(new CaptureResultInfo(focus, exposure, whiteBalance)));
    }

    static Frame good() {
        return frame(FocusState.LOCKED_FOCUSED, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED);
    }

    final FrameReader reader = new FrameReader();
    final Coordinator ring = new Coordinator();
    final DispatchAdapter adapter;

    /**
     * The adapter is bound to a session whose frameBuffer is the ring, so each accepted frame
     * lands in ring.queue.
     */
    public ZslFrameRingTest() {
        CaptureSession session = new CaptureSession();
        session.frameBuffer = ring;
        adapter = new DispatchAdapter(session, 0);
    }

    /**
     * Queues the frame on the reader, then signals the adapter the way the camera does when an
     * image is ready.
     */
    void arrive(Frame frame) {
        reader.pending.add(frame);
        adapter.onImageAvailable(reader);
    }

    @Test
    public void ringKeepsTheThreeNewestGoodFrames() {
        ring.callback = new OnRemoveCallback();
        // PASSIVE_FOCUSED counts as settled: frames[2] is still in the ring below.
        Frame[] frames = {good(), good(), frame(FocusState.PASSIVE_FOCUSED, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED), good()};
        for (Frame frame : frames) {
            arrive(frame);
        }
        // Four good frames go into a ring of three, so the oldest, frames[0], is pushed out and
        // closed through the callback.
        assertEquals(List.of(frames[3], frames[2], frames[1]), List.copyOf(ring.queue));
        assertTrue(frames[0].closed);
        assertFalse(frames[1].closed);

        // Frames not yet settled, or without capture metadata, are closed and not kept.
        Frame[] bad = {frame(FocusState.SCANNING, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED),
                frame(FocusState.LOCKED_FOCUSED, ExposureState.SEARCHING, WhiteBalanceState.CONVERGED),
                frame(FocusState.LOCKED_FOCUSED, ExposureState.CONVERGED, WhiteBalanceState.METERING),
                new Frame(new imaging.FrameInfo() {})};
        for (Frame frame : bad) {
            arrive(frame);
            assertTrue(frame.closed);
        }
        assertEquals(List.of(frames[3], frames[2], frames[1]), List.copyOf(ring.queue));
        // A signal with nothing pending on the reader leaves the ring unchanged.
        adapter.onImageAvailable(reader);
        assertEquals(3, ring.queue.size());
    }

    @Test
    public void withoutCloseCallbackTheEvictedFrameStaysOpen() {
        Frame first = good();
        arrive(first);
        arrive(good());
        arrive(good());
        arrive(good());
        assertEquals(3, ring.queue.size());
        // The ring still drops the first frame, but with no callback nothing closes it.
        assertFalse(first.closed);
    }
}
