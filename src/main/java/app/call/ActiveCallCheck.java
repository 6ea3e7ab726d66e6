package app.call;

public final class ActiveCallCheck implements yc.a_2 {
    public final long callId;
    public final kb.c_2 owner;
    public ActiveCallCheck(long callId, kb.c_2 owner) {
        this.callId = callId; this.owner = owner;
    }
    /**
     * True only while the generation matches and the background engine is this same instance,
     * compared by reference.
     */
    @Override public Object b() { return callId == AudioCallHost.generation && AudioCallHost.backgroundEngine == owner; }
}
