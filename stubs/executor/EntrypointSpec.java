// Stand-in for the Flutter engine's Dart entry point: the function to run.
package executor;

public final class EntrypointSpec {
    public final String function;

    public EntrypointSpec(String bundlePath, String library, String function) {
        this.function = function;
    }
}
