// Stand-in for the record plugin's state writer: sends a state with the config to the Dart side's event sink.
package listeners;

import java.util.HashMap;

import settings.Config;
import io.flutter.plugin.common.EventChannel;

public final class Writer {
    public final String state;
    public EventChannel.EventSink sink;

    public Writer(String state) {
        this.state = state;
    }

    public void update(Config config) {
        if (sink == null) return;
        HashMap<String, Object> event = new HashMap<>();
        event.put("state", state);
        event.put("sampleRate", config.rate);
        event.put("numChannels", config.channels);
        sink.success(event);
    }
}
