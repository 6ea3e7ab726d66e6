/*
 * Holds the one current call for the signed-in account and decides whether a call action may still
 * act on it. An action counts only if it equals the stored snapshot's action, belongs to the
 * current account and carries the gate's current generation. Each release and each account change
 * increments the generation, so older actions are refused after that. authorize first expires an
 * overdue call, then moves a matching ringing call to authorizing. Release, expiry and account
 * changes clear the call and record its identity in a bounded set; every method that changes state
 * is synchronized.
 */
package app.call;

import java.util.LinkedHashSet;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class SessionGate {
    /**
     * Null means no account; setAccountId rejects zero and negative ids.
     */
    public Integer currentId;
    /**
     * Incremented whenever the current call is cleared through release or an account change, never
     * reset.
     */
    public long generation;
    public Snapshot current;
    /**
     * Supplies the current time in the same unit as Snapshot.expiresAtMillis.
     */
    public final Function0 clock;
    public final Function0 tokenFactory;
    // Identities of ended calls, capped at 128 entries.
    public final LinkedHashSet retired;

    public SessionGate() {
        this.clock = ClockFunction.INSTANCE;
        this.tokenFactory = new CallEngineFunction(8);
        this.retired = new LinkedHashSet();
    }

    /**
     * Succeeds only once per call: after the phase moves to AUTHORIZING, a second authorize with
     * the same action fails the RINGING check.
     */
    public final synchronized boolean authorize(CallAction callAction) {
        expireCurrent();
        Snapshot snapshot = this.current;
        if (snapshot != null && matches(snapshot, callAction) && snapshot.phase == CallPhase.RINGING) {
            this.current = Snapshot.withPhase(snapshot, CallPhase.AUTHORIZING);
            return true;
        }
        return false;
    }

    public final synchronized void setAccountId(Integer accountId) {
        // Null is allowed and clears the account.
        if (accountId != null && accountId.intValue() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Setting the same account again is a no-op and keeps the current call and generation.
        if (Intrinsics.areEqual(accountId, this.currentId)) {
            return;
        }
        Snapshot snapshot = this.current;
        if (snapshot != null) {
            CallIdentity callIdentity = snapshot.action.identity;
            LinkedHashSet linkedHashSet = this.retired;
            linkedHashSet.add(callIdentity);
            // Insertion order decides eviction: adding a 129th identity drops the oldest one, and
            // re-adding an identity already present does not move it.
            if (linkedHashSet.size() > 128) {
                linkedHashSet.remove(CollectionsKt.first(linkedHashSet));
            }
        }
        this.current = null;
        this.generation++;
        this.currentId = accountId;
    }

    /**
     * Requires all three: equal action, the action's account equal to the current account, and the
     * action's generation equal to the gate's generation.
     */
    public final boolean matches(Snapshot snapshot, CallAction callAction) {
        if (snapshot.action.equals(callAction)) {
            int accountId = callAction.identity.accountId;
            Integer num = this.currentId;
            if (num != null && accountId == num.intValue() && callAction.generation == this.generation) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when there is no current call or the action does not match; nothing changes in
     * that case.
     */
    public final synchronized boolean release(CallAction callAction) {
        Snapshot snapshot = this.current;
        if (snapshot != null) {
            if (!matches(snapshot, callAction)) {
                return false;
            }
            CallIdentity callIdentity = callAction.identity;
            LinkedHashSet linkedHashSet = this.retired;
            linkedHashSet.add(callIdentity);
            if (linkedHashSet.size() > 128) {
                linkedHashSet.remove(CollectionsKt.first(linkedHashSet));
            }
            this.current = null;
            this.generation++;
            return true;
        }
       return false;
    }

    public final synchronized Snapshot getCurrent() {
        return current;
    }

    // Releases a ringing or authorizing call once it has expired and returns its action.
    public final synchronized CallAction expireCurrent() {
        Snapshot snapshot = this.current;
        if (snapshot == null) {
            return null;
        }
        CallPhase callPhase = snapshot.phase;
        // Connecting or connected calls never expire here. Example: with expiresAtMillis 1000, a
        // clock reading of 999 keeps the call and 1000 releases it.
        if ((callPhase != CallPhase.RINGING && callPhase != CallPhase.AUTHORIZING) || ((Number) this.clock.invoke()).longValue() < snapshot.expiresAtMillis) {
            return null;
        }
        // release clears the call only if its stored action still matches the current account and
        // generation; the action is returned in both cases.
        release(snapshot.action);
        return snapshot.action;
    }
}
