// Stand-in for media3's audio-attributes change event: tells player listeners the new attributes.
package engine;

import player.AudioSettings;
import player.PlayerListener;
import util.ListenerEvent;

public final class AttributesUpdate implements ListenerEvent {
    public final AudioSettings settings;

    public AttributesUpdate(AudioSettings settings) {
        this.settings = settings;
    }

    @Override
    public void accept(Object listener) {
        ((PlayerListener) listener).onAudioSettings(settings);
    }
}
