/*
 * Serves the call audio method channel. prepareCallAudio records the audio mode, the speakerphone
 * flag and, on Android 12 and later, the communication device; restoreCallAudio puts them back;
 * getCallAudioRoute reports the current route as a short label. Each of these requests asks the
 * ActiveCallCheck whether the session is still current, and prepare also asks the enabled check. A
 * null savedMode means no snapshot is held, so the first prepare saves the state and the next
 * restore consumes it.
 */
package app.call;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import java.util.List;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Saves the audio mode and routing when a call prepares, and restores them when it ends. It
 * answers the "id.briladex.hrd/video_call" channel.
 */
public final class CallAudioHandler implements MethodChannel.MethodCallHandler {
    public final AudioManager audioManager;
    public final ActiveCallCheck availability;
    public final CallEngineFunction enabledCheck;
    public final MethodChannel channel;
    /**
     * savedMode also marks whether a snapshot exists; audioBlocked, when set, makes prepare fail
     * and makes the route read as unknown.
     */
    public Integer savedMode; public boolean savedSpeakerphoneOn, audioBlocked;
    public AudioDeviceInfo savedCommunicationDevice;
    public CallAudioHandler(Context context, DartMessenger messenger, ActiveCallCheck availability,
                     CallEngineFunction enabledCheck) {
        this.availability = availability; this.enabledCheck = enabledCheck;
        this.audioManager = (AudioManager) context.getApplicationContext()
            .getSystemService(Context.AUDIO_SERVICE);
        channel = new MethodChannel(messenger, "id.briladex.hrd/video_call");
        channel.setMethodCallHandler(this);
    }
    // Puts back the mode and routing saved by prepareCallAudio, once.
    @SuppressWarnings("deprecation")
    public void restoreAudio() {
        Integer restoredMode = savedMode; if (restoredMode == null) return;
        savedMode = null; AudioDeviceInfo restoredDevice = savedCommunicationDevice; savedCommunicationDevice = null;
        // The snapshot is cleared before this check, so if the session is no longer current the
        // saved values are dropped without being restored, and a later call returns at once.
        if (!(Boolean) availability.invoke()) return;
        @SuppressWarnings("deprecation") boolean restoredSpeakerphone = savedSpeakerphoneOn;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean restored = false;
                // The saved device is reused only if it is still offered, matched by id; a device
                // that is no longer listed falls through to clearCommunicationDevice.
                if (restoredDevice != null) {
                    List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
                    if (!devices.isEmpty()) {
                        for (AudioDeviceInfo device : devices) {
                            if (device.getId() == restoredDevice.getId()) {
                                restored = audioManager.setCommunicationDevice(restoredDevice);
                                break;
                            }
                        }
                    }
                }
                if (!restored) audioManager.clearCommunicationDevice();
            } else audioManager.setSpeakerphoneOn(restoredSpeakerphone);
            // Mode is restored after routing; any RuntimeException from the audio service is
            // swallowed, leaving whatever was already applied in place.
            audioManager.setMode(restoredMode);
        } catch (RuntimeException ignored) {}
    }
    public String currentRoute() {
        // Below Android 12 there is no communication-device value to read, so the route is always
        // unknown there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return "unknown";
        AudioDeviceInfo device = audioManager.getCommunicationDevice();
        Integer type = device != null ? device.getType() : null;
        if (type != null && type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) return "speaker";
        if (type != null && type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) return "receiver";
        // Wired, USB, Bluetooth SCO and BLE headsets all map to headset; a null device or any
        // other type gives unknown.
        return type != null && (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
            || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
            || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
            || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_BLE_HEADSET)
            ? "headset" : "unknown";
    }
    @Override public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            String method = call.method;
            if (method == null) { result.notImplemented(); return; }
            switch (method) {
                case "prepareCallAudio":
                    if (audioBlocked || !(Boolean) availability.invoke() || !(Boolean) enabledCheck.invoke()) {
                        result.error("audio_unavailable", "Sesi audio tidak tersedia.", null);
                        break;
                    }
                    // Only the first prepare takes a snapshot, so repeated prepares keep the
                    // pre-call state rather than overwriting it with in-call settings.
                    if (savedMode == null) {
                        savedMode = audioManager.getMode(); savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            savedCommunicationDevice = audioManager.getCommunicationDevice();
                    }
                    result.success(null); break;
                case "restoreCallAudio": restoreAudio(); result.success(null); break;
                case "getCallAudioRoute": {
                    String route = audioBlocked || !(Boolean) availability.invoke()
                        ? "unknown" : currentRoute();
                    result.success(route); break;
                }
                default: result.notImplemented();
            }
        } catch (RuntimeException ignored) {
            result.error("audio_unavailable", "Rute audio belum tersedia.", null);
        }
    }
}
