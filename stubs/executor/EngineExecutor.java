// Stand-in for the Flutter engine's Dart executor: holds the messenger and records the entry point it runs.
package executor;

public final class EngineExecutor {
    public final messaging.Messenger messenger = new messaging.Messenger();
    /** The entry point the engine runs; no Dart code runs here. */
    public EntrypointSpec entrypoint;

    public void execute(EntrypointSpec spec, Object arguments) {
        if (entrypoint != null) throw new IllegalStateException("Dart entry point already running");
        entrypoint = spec;
    }
}
