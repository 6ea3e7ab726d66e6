// Stand-in for the Flutter loader: prepares the engine's settings once and finds the Dart bundle.
package app.dispatch2;

import android.content.Context;

import config.EngineConfig;

public final class DispatchRunner {
    public Object config;

    public void prepare(Context context) {
        if (config != null) return;
        EngineConfig settings = new EngineConfig();
        settings.bundlePath = context.getApplicationInfo().dataDir + "/flutter_assets";
        config = settings;
    }

    public void run(Context context, String[] args) {
        if (config == null) throw new IllegalStateException("prepare must be called before run");
    }
}
