package app.call;

import kotlin.jvm.functions.Function0;

public final class ActiveCallCheck implements Function0 {
    public final long generation;
    public final kb.c_2 engine;
    public ActiveCallCheck(long generation, kb.c_2 engine) {
        this.generation = generation; this.engine = engine;
    }
    /**
     * True only while the generation matches and the background engine is this same instance,
     * compared by reference.
     */
    @Override public Object invoke() { return generation == AudioCallHost.generation && AudioCallHost.backgroundEngine == engine; }
}
