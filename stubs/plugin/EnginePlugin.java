// Stand-in for the Flutter engine's plugin interface: attached to and detached from one engine.
package plugin;

public interface EnginePlugin {
    void onAttachedToEngine(PluginBinding binding);

    void onDetachedFromEngine(PluginBinding binding);
}
