package app.call;

import id.briladex.hrd.AndroidAudioForegroundService;

/**
 * What the Telecom connection reports back to CallSessionManager. Kind 0 is an answer, 1 a
 * disconnect and 2 a rejection; each becomes an event the Dart side reads with pendingEvents, and
 * the incoming-call notification is cleared.
 */
public final class ManagerCallback implements ActionListener {
    public final CallSessionManager manager;
    public final int kind;

    public ManagerCallback(CallSessionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void accept(CallAction action) {
        if (kind == 0) {
            // activateConnection accepts only an answered connection.
            ((TelecomConnectionManager) manager.activeConnection).answered = true;
        } else {
            AndroidAudioForegroundService.Companion.stop((android.content.Context) manager.appContext);
            // An ended or declined call must not ring again from a late duplicate offer.
            AudioCallHost.handledCalls.remember(action.identity);
        }
        if (kind == 2) {
            // wasDeclined answers from this set.
            ((java.util.LinkedHashSet) manager.pendingCalls).add(action);
        }
        manager.recordEvent(kind == 0 ? "answer" : kind == 1 ? "end" : "decline", action);
        ((CallStateListener) manager.callsById).accept(action);
    }
}
