package app.call;

/** Told about a call action by CallSessionManager: shows or clears the incoming-call UI. */
public interface CallStateListener {
    void accept(Object value);
}
