package call;

/** The listener MediaChannelHandler hands to CallSessionManager. */
public interface CallListener extends app.call.CallStateListener {
}
