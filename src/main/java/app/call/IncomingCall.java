package app.call;

/** An incoming audio-call offer: whose call it is and when the offer runs out (wall clock). */
public class IncomingCall {
    public final CallIdentity identity;
    public final long expiresAtMillis;

    public IncomingCall(CallIdentity identity, long expiresAtMillis) {
        this.identity = identity;
        this.expiresAtMillis = expiresAtMillis;
    }
}
