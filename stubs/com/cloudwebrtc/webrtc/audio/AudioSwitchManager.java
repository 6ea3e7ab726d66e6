// Stand-in for flutter_webrtc's AudioSwitchManager: selects the first available output device of the asked class.
package com.cloudwebrtc.webrtc.audio;

import java.util.ArrayList;
import java.util.List;

public final class AudioSwitchManager {
    public final List<Object> availableAudioDevices = new ArrayList<>();
    public Object selectedAudioDevice;

    public static void selectAudioOutput(AudioSwitchManager manager, Class deviceClass) {
        for (Object device : manager.availableAudioDevices) {
            if (deviceClass.isInstance(device)) {
                manager.selectedAudioDevice = device;
                return;
            }
        }
    }
}
