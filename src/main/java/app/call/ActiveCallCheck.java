/*
 * Reports whether a session is still current: invoke returns true only when the captured
 * generation equals AudioCallHost.generation and the captured engine is the same object as
 * AudioCallHost.backgroundEngine.
 */
package app.call;

import kotlin.jvm.functions.Function0;
import io.flutter.embedding.engine.FlutterEngine;

public final class ActiveCallCheck implements Function0 {
    public final long generation;
    public final FlutterEngine engine;
    public ActiveCallCheck(long generation, FlutterEngine engine) {
        this.generation = generation; this.engine = engine;
    }
    @Override public Object invoke() { return generation == AudioCallHost.generation && AudioCallHost.backgroundEngine == engine; }
}
