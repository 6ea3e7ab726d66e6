/*
 * Tests how DispatchRunnable, built with different integer kinds, turns camera start results,
 * start failures and barcode analysis outcomes into replies on a Flutter MethodChannel.Result. A
 * Recorder captures each reply as a small list, so a whole series of replies can be compared in
 * one equality check. Kind 16 with a StartResult sends a map, and kind 17 with an exception sends
 * an error code and message. Kinds 14 and 15 answer the plugin's pending result once and clear it.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preview.StartResult;
import scanner.AlreadyStartedException;
import scanner.CameraException;
import scanner.NoCameraException;
import scanner.ScannerPlugin;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class ScannerRepliesTest {
    /** Records replies as envelopes: [value] for success, [code, message] for an error. */
    static final class Recorder implements MethodChannel.Result {
        /**
         * Replies are kept in call order; a null entry stands for notImplemented.
         */
        final List<List<Object>> replies = new ArrayList<>();

        /**
         * singletonList is used because List.of rejects null elements, so success(null) can still
         * be recorded.
         */
        @Override public void success(Object result) { replies.add(java.util.Collections.singletonList(result)); }
        @Override public void error(String code, String message, Object details) { replies.add(List.of(code, message)); }
        @Override public void notImplemented() { replies.add(null); }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void startReplyCarriesTheCameraFacts() {
        Recorder result = new Recorder();
        // The constructor arguments line up with the eight keys checked below; for example, 1280.0
        // and 720.0 become the nested size map.
        new DispatchRunnable(result, new StartResult(7L, 1280.0, 720.0, "PORTRAIT_UP", true, 90, 0, 2, 1), 16).run();
        Map<String, Object> reply = (Map<String, Object>) result.replies.get(0).get(0);
        assertEquals(7L, reply.get("textureId"));
        assertEquals(Map.of("width", 1280.0, "height", 720.0), reply.get("size"));
        assertEquals("PORTRAIT_UP", reply.get("naturalDeviceOrientation"));
        assertEquals(true, reply.get("handlesCropAndRotation"));
        assertEquals(90, reply.get("sensorOrientation"));
        assertEquals(0, reply.get("currentTorchState"));
        assertEquals(2, reply.get("numberOfCameras"));
        assertEquals(1, reply.get("cameraDirection"));
        // Exactly eight keys: the reply carries nothing beyond the facts asserted above.
        assertEquals(8, reply.size());
    }

    @Test
    public void startFailuresMapToTheirCodes() {
        Recorder result = new Recorder();
        new DispatchRunnable(new AlreadyStartedException(), result, 17).run();
        new DispatchRunnable(new CameraException(), result, 17).run();
        new DispatchRunnable(new NoCameraException(), result, 17).run();
        // Any exception outside the three scanner types falls to the generic code, and its own
        // message "x" is not passed on.
        new DispatchRunnable(new IllegalStateException("x"), result, 17).run();
        assertEquals(List.of(
                List.of("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started."),
                List.of("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera."),
                List.of("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available."),
                List.of("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.")), result.replies);
    }

    @Test
    public void pendingAnalyzeCallIsAnsweredOnce() {
        ScannerPlugin plugin = new ScannerPlugin();
        Recorder first = new Recorder();
        plugin.pendingResult = first;
        new DispatchRunnable(plugin, List.of("a"), 14).run();
        // The first call has already cleared pendingResult, so this value is dropped and the first
        // recorder still holds only one reply.
        new DispatchRunnable(plugin, List.of("b"), 14).run();
        assertEquals(List.of(List.of(Map.of("name", "barcode", "data", List.of("a")))), first.replies);
        assertNull(plugin.pendingResult);

        Recorder second = new Recorder();
        plugin.pendingResult = second;
        // Kind 15 answers with the barcode error code and uses the string itself as the message;
        // the second string is dropped the same way.
        new DispatchRunnable(plugin, "rusak", 15).run();
        new DispatchRunnable(plugin, "lagi", 15).run();
        assertEquals(List.of(List.of("MOBILE_SCANNER_BARCODE_ERROR", "rusak")), second.replies);
    }
}
