// Stand-in for the Flutter engine's Dart entry point: bundle path, library and function name.
package executor;

public final class EntrypointSpec {
    public final String bundlePath;
    public final String library;
    public final String function;

    public EntrypointSpec(String bundlePath, String library, String function) {
        this.bundlePath = bundlePath;
        this.library = library;
        this.function = function;
    }
}
