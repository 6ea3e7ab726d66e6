// Stand-in for the Flutter loader's settings: where the app's Dart bundle lies.
package config;

public final class EngineConfig {
    public Object bundlePath;
}
