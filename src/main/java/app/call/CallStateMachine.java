/*
 * Routes open and answer requests against the call snapshot from callState, and answers at most
 * one queued ringing call at a time. handleEvent matches the request's action to the current call.
 * On a match, an ANSWER on a ringing call goes into pendingAction and then to flushPending.
 * flushPending reads the snapshot again before acting, so a call that changed or stopped ringing
 * in between is dropped through onIgnored. The disposed, enabled and answering flags gate every
 * flush.
 */
package app.call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles open and answer requests for the current call. pendingAction holds the one call waiting
 * to be answered, and answering marks an answer already in flight.
 */
public  final class CallStateMachine {
    public final Function0 callState;
    public final Function0 canAnswer;
    public final Function0 answerAction;
    public final Function1 ringCheck;
    public final Function1 onAnswerFailed;
    public final Function0 onCallActive;
    public final Function0 onIgnored;
    public final RecoveryCheckFunction filter;
    public boolean enabled;
    public boolean disposed;
    public CallAction pendingAction;
    public boolean answering;

    public CallStateMachine(Function0 callState, Function0 canAnswer, Function0 answerAction, Function1 ringCheck, Function1 onAnswerFailed, Function0 onCallActive, Function0 onIgnored, RecoveryCheckFunction filter) {
        this.callState = callState;
        this.canAnswer = canAnswer;
        this.answerAction = answerAction;
        this.ringCheck = ringCheck;
        this.onAnswerFailed = onAnswerFailed;
        this.onCallActive = onCallActive;
        this.onIgnored = onIgnored;
        this.filter = filter;
    }

    /** Handles an open or answer request for the current call. */
    public final void handleEvent(CallRequest request) {
        CallAction action = request.action;
        CallCommand command = request.command;
        // Any other command, or any request after disposal, returns without invoking a callback.
        if (this.disposed || (command != CallCommand.OPEN && command != CallCommand.ANSWER)) {
            return;
        }
        Snapshot current = (Snapshot) this.callState.invoke();
        Object currentAction = current != null ? current.action : null;
        if (!Intrinsics.areEqual(currentAction, action)) {
            // When no call is current and filter accepts the request, the method returns with no
            // callback. A different current call, or a rejection by filter, is reported as
            // ignored.
            if (current != null || !((Boolean) this.filter.invoke(request)).booleanValue()) {
                this.onIgnored.invoke();
                return;
            }
        } else {
            this.onCallActive.invoke();
            // An OPEN request only reports the call as active. An ANSWER is queued only while
            // nothing is pending, so a repeated answer request adds nothing.
            if (command != CallCommand.OPEN && current.phase == CallPhase.RINGING && this.pendingAction == null) {
                this.pendingAction = action;
                flushPending();
                return;
            }
        }
    }

    /** Answers the pending call if it is still ringing and answering is allowed. */
    public final void flushPending() {
        CallAction pending = this.pendingAction;
        // A pending action left here because enabled is false stays queued for a later
        // flushPending call.
        if (pending == null || this.disposed || !this.enabled || this.answering) {
            return;
        }
        Snapshot current = (Snapshot) this.callState.invoke();
        Object currentAction = current != null ? current.action : null;
        if (Intrinsics.areEqual(currentAction, pending) && current.phase == CallPhase.RINGING) {
            // Only a false result from canAnswer starts answerAction. answering is set first, so a
            // flushPending reached from inside answerAction returns early. After a normal return,
            // both answering and pendingAction stay set.
            if (!((Boolean) this.canAnswer.invoke()).booleanValue()) {
                this.answering = true;
                try {
                    this.answerAction.invoke();
                    return;
                } catch (RuntimeException ex) {
                    // Both flags are cleared before onAnswerFailed runs, so that callback can
                    // queue a new answer.
                    this.answering = false;
                    this.pendingAction = null;
                    this.onAnswerFailed.invoke(pending);
                    return;
                }
            }
            this.pendingAction = null;
            // A true result from canAnswer drops the pending action, and ringCheck decides whether
            // the drop is reported through onIgnored.
            if (!((Boolean) this.ringCheck.invoke(pending)).booleanValue()) {
                this.onIgnored.invoke();
                return;
            }
            return;
        }
        this.pendingAction = null;
        this.onIgnored.invoke();
    }
}
