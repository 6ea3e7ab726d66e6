// Stand-in for the Flutter engine's Dart executor: holds the messenger and records the entry point it runs.
package io.flutter.embedding.engine.dart;

public final class DartExecutor {
    public final DartMessenger messenger = new DartMessenger();
    /** The entry point the engine runs; no Dart code runs here. */
    public DartEntrypoint entrypoint;

    /** The Dart function to run. */
    public static final class DartEntrypoint {
        public final String function;

        public DartEntrypoint(String bundlePath, String library, String function) {
            this.function = function;
        }
    }

    public void execute(DartEntrypoint spec, Object arguments) {
        if (entrypoint != null) throw new IllegalStateException("Dart entry point already running");
        entrypoint = spec;
    }
}
