// Stand-in for the Flutter engine: an executor with an in-process messenger and the list of attached plugins.
package engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import executor.EngineExecutor;
import plugin.EnginePlugin;
import plugin.PluginBinding;

public class EngineHost extends kb.c_2 {
    /** Every live engine of this process, newest last, so a console or test can reach a background engine. */
    public static final List<EngineHost> all = new ArrayList<>();
    public final EngineExecutor executor = new EngineExecutor();
    public final PluginBinding binding;
    public final List<EnginePlugin> plugins = new ArrayList<>();
    public boolean destroyed;

    public EngineHost(Context context, String[] args) {
        binding = new PluginBinding(context.getApplicationContext(), executor.messenger);
        all.add(this);
    }

    public void add(EnginePlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        all.remove(this);
        for (EnginePlugin plugin : plugins) plugin.onDetachedFromEngine(binding);
        plugins.clear();
    }
}
