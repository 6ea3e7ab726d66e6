// Stand-in for the Flutter engine: an executor with an in-process messenger and the list of attached plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    /** Every live engine of this process, newest last, so a console or test can reach a background engine. */
    public static final List<FlutterEngine> all = new ArrayList<>();
    public final DartExecutor executor = new DartExecutor();
    public final FlutterPlugin.FlutterPluginBinding binding;
    public final List<FlutterPlugin> plugins = new ArrayList<>();
    public boolean destroyed;

    public FlutterEngine(Context context, String[] args) {
        binding = new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), executor.messenger);
        all.add(this);
    }

    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        all.remove(this);
        for (FlutterPlugin plugin : plugins) plugin.onDetachedFromEngine(binding);
        plugins.clear();
    }
}
