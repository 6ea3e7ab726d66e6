package app.call;

import kotlin.jvm.functions.Function0;

public final class ActiveCallCheck implements Function0 {
    public final long callId;
    public final kb.c_2 owner;
    public ActiveCallCheck(long callId, kb.c_2 owner) {
        this.callId = callId; this.owner = owner;
    }
    /**
     * True only while the generation matches and the background engine is this same instance,
     * compared by reference.
     */
    @Override public Object invoke() { return callId == AudioCallHost.generation && AudioCallHost.backgroundEngine == owner; }
}
