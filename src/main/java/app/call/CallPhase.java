package app.call;

/**
 * SessionGate only expires RINGING and AUTHORIZING. authorize moves RINGING to AUTHORIZING.
 */
public enum CallPhase {
    RINGING,
    AUTHORIZING,
    CONNECTING,
    CONNECTED;

    private static final rc.a_2 ENTRIES = new rc.b_2(values());

}
