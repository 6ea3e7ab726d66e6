// Stand-in for the Flutter engine's plugin binding: the engine's messenger and the application context.
package plugin;

import android.content.Context;

public final class PluginBinding {
    public final Context applicationContext;
    public final messaging.Messenger messenger;

    public PluginBinding(Context applicationContext, messaging.Messenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }
}
