package app.call;

/** The offer as AudioCallHost keeps it pending. */
public class CallOffer extends IncomingCall {
    public CallOffer(CallIdentity identity, long expiresAtMillis) {
        super(identity, expiresAtMillis);
    }
}
