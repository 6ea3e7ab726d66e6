// Stand-in for the Flutter engine's plugin binding: the engine's messenger.
package plugin;

import android.content.Context;

public final class PluginBinding {
    public final messaging.Messenger messenger;

    public PluginBinding(Context applicationContext, messaging.Messenger messenger) {
        this.messenger = messenger;
    }
}
