// Stand-in for the Flutter engine's holder: the engine whose JNI bridge a deferred task uses.
package engine;

public final class EngineHolder {
    public final Engine engine;

    public EngineHolder(Engine engine) {
        this.engine = engine;
    }

    public static final class Engine {
        public final Object jni = new io.flutter.embedding.engine.FlutterJNI();
    }
}
