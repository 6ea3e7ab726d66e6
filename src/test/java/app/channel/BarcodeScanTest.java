/*
 * Runs barcode scanning end to end on synthetic camera frames. A QR code drawn into the luma plane
 * of a YUV_420_888 Image is wrapped twice in ImageProxy and passed to a ChannelHandler analyzer
 * built over a kind-9 ChannelHandler holding the MobileScanner. Scan results go to the scanner's
 * success callback and failures to its error callback, which forward through DispatchRunnable
 * kinds 12 and 13 to the recording EventSink. The Robolectric main looper is advanced so posted
 * callbacks run, and advancing its clock tests the detection-speed window.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.ImageFormat;
import android.media.Image;
import android.os.Looper;

import app.camera.DispatchRunnable;
import bridge.Holder;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import events.EventSink;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import kotlin.jvm.functions.Function1;
import scanner.DetectionSpeed;
import scanner.MobileScanner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {
    /** A camera frame in YUV_420_888; only the luma plane carries the picture. */
    static final class Frame extends Image {
        final int size;
        final ByteBuffer luma;
        /**
         * Set when analysis releases the frame; each test checks that every frame is released.
         */
        boolean closed;

        Frame(int size, byte[] luma) {
            this.size = size;
            this.luma = ByteBuffer.wrap(luma);
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return size; }
        @Override public int getHeight() { return size; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { closed = true; }

        @Override
        public Plane[] getPlanes() {
            // Only one plane is returned, with pixels packed one byte apart and rows exactly one
            // frame width long.
            return new Plane[]{new Plane() {
                @Override public int getRowStride() { return size; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return luma; }
            }};
        }
    }

    /** A frame showing a QR code of text, dark on light (or light on dark when inverted). */
    static Frame qrFrame(String text, boolean inverted) throws Exception {
        // Each matrix module maps to one byte: when matrix.get differs from inverted the byte is
        // 0, otherwise 255; for example, a set module with inverted true gives 255, light.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] luma = new byte[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                luma[y * 200 + x] = (byte) (matrix.get(x, y) != inverted ? 0 : 255);
            }
        }
        return new Frame(200, luma);
    }

    final List<Object> events = new ArrayList<>();
    final List<String> errors = new ArrayList<>();
    MobileScanner scanner;
    ChannelHandler analyzer;

    @Before
    public void setUp() {
        // The holder's event sink is replaced with recorders, so events and errors can be checked
        // directly.
        Holder holder = new Holder(null);
        holder.sink = new EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { errors.add(code + ": " + message); }
        };
        // As the plugin does: results and errors go on to the Dart stream through kinds 12 and 13.
        scanner = new MobileScanner(v -> new DispatchRunnable(holder, v, 12).run(), v -> new DispatchRunnable(holder, v, 13).run());
        scanner.barcodeScanner = new BarcodeScanner();
        // The outer handler is the analyzer the tests call; its kind-9 inner handler holds the
        // scanner.
        analyzer = new ChannelHandler(new ChannelHandler(scanner, 9), 0);
    }

    static core.ImageProxy proxy(Frame frame) {
        // The frame sits inside an ImageProxy that is itself inside another ImageProxy, each given
        // ImageInfo(0).
        return new core.ImageProxy(new core.ImageProxy(frame, new core.ImageInfo(0)), new core.ImageInfo(0));
    }

    static void idle(long ms) {
        // Runs the main-looper tasks due within the given time and moves its clock forward;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void frameWithQrCodeGivesAnEventWithItsText() throws Exception {
        Frame frame = qrFrame("HRD-4711 absen pagi", false);
        analyzer.analyze(proxy(frame));
        idle(0);
        assertEquals(1, events.size());
        Map<String, Object> barcode = ((List<Map<String, Object>>) events.get(0)).get(0);
        assertEquals("HRD-4711 absen pagi", barcode.get("rawValue"));
        assertEquals("QR_CODE", barcode.get("format"));
        // A successful scan still releases the frame.
        assertTrue(frame.closed);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void normalModeLetsOneFrameThroughPerDelayWindow() throws Exception {
        // A frame of all-zero luma is uniformly dark and holds no code.
        Frame empty = new Frame(200, new byte[200 * 200]);
        analyzer.analyze(proxy(empty));
        idle(0);
        // No code: no barcode event, but the frame is released.
        assertTrue(events.isEmpty());
        assertTrue(empty.closed);

        // This frame arrives inside the delay window started by the previous frame, so it is
        // released without a scan and gives no event.
        Frame early = qrFrame("kedua", false);
        analyzer.analyze(proxy(early));
        idle(0);
        assertTrue(early.closed);
        assertTrue(events.isEmpty());

        // After 250 ms the window has passed, so this frame is scanned and gives the first event.
        idle(250);
        analyzer.analyze(proxy(qrFrame("ketiga", false)));
        idle(0);
        assertEquals(1, events.size());

        // UNRESTRICTED scans every frame.
        scanner.detectionSpeed = DetectionSpeed.UNRESTRICTED;
        analyzer.analyze(proxy(qrFrame("keempat", false)));
        analyzer.analyze(proxy(qrFrame("kelima", false)));
        idle(0);
        // Both frames are scanned with no delay between them, which brings the count from 1 to 3.
        assertEquals(3, events.size());
    }

    @Test
    public void invertedFramesAreReadOnlyWhenAsked() throws Exception {
        scanner.detectionSpeed = DetectionSpeed.UNRESTRICTED;
        // Light modules on a dark ground are not found until invertImage is set.
        analyzer.analyze(proxy(qrFrame("terang", true)));
        idle(0);
        assertTrue(events.isEmpty());
        scanner.invertImage = true;
        Frame frame = qrFrame("terang", true);
        analyzer.analyze(proxy(frame));
        idle(0);
        assertEquals(1, events.size());
        assertTrue(frame.closed);
    }

    @Test
    public void failuresReachTheErrorCallback() throws Exception {
        scanner.detectionSpeed = DetectionSpeed.UNRESTRICTED;
        // A frame without an image is only closed.
        analyzer.analyze(proxy(null));
        // A closed scanner fails the scan; the failure listener reports it and the frame is closed.
        BarcodeScanner closedScanner = scanner.barcodeScanner;
        // After this call the scanner reports itself closed, as the recorded error message shows.
        new ChannelHandler(closedScanner, 0).onComplete(new tasks.CompletableTask());
        Frame frame = qrFrame("x", false);
        analyzer.analyze(proxy(frame));
        idle(0);
        assertEquals(List.of("MOBILE_SCANNER_BARCODE_ERROR: This detector is already closed!"), errors);
        assertTrue(frame.closed);
        // A conversion failure is reported at once.
        scanner.invertImage = true;
        // A 2 by 2 frame with an empty luma buffer cannot be converted for inversion, and the
        // error is recorded without idling the looper.
        analyzer.analyze(proxy(new Frame(2, new byte[0])));
        assertEquals(2, errors.size());
        // Without a scanner the frame is closed and nothing is reported.
        scanner.invertImage = false;
        scanner.barcodeScanner = null;
        Frame unscanned = qrFrame("y", false);
        // With no scanner, the frame is released and nothing is reported.
        analyzer.analyze(proxy(unscanned));
        assertTrue(unscanned.closed);
        assertEquals(2, errors.size());
        assertTrue(events.isEmpty());

        List<Object> messages = new ArrayList<>();
        // onFailure passes on the exception's message, or its toString, the class name, when the
        // message is null.
        new ChannelHandler((Function1) m -> messages.add(m), 0).onFailure(new IllegalStateException("gagal"));
        new ChannelHandler((Function1) m -> messages.add(m), 0).onFailure(new IllegalStateException());
        assertEquals(List.of("gagal", "java.lang.IllegalStateException"), messages);
    }
}
