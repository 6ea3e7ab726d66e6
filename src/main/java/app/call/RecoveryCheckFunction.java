package app.call;

import android.os.Build;

import id.briladex.hrd.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Kind 0 decides whether a call request can be offered as a recovery and returns true only then.
 * Any other kind queues an ANSWER request for the action.
 */
public final class RecoveryCheckFunction implements yc.l_2 {
    public final int kind;
    public final MainActivity activity;

    public RecoveryCheckFunction(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a(Object arg) {
      switch (kind) {
        case 0:
            {
                MainActivity activity = this.activity;
                CallRequest request = (CallRequest) arg;
                request.getClass();
                int sdk = Build.VERSION.SDK_INT;
                boolean handled = false;
                RecoveryInfo recovery;
                // Recovery needs API 26 or higher and Telecom available. No audio may be active or
                // starting, no session held, and no snapshot may exist in the held manager's gate.
                if (sdk >= 26) {
                    AudioCallHost host = AudioCallHost.INSTANCE;
                    if (sdk >= 26 && AudioCallHost.isTelecomAvailable(activity)) {
                        int busy;
                        if (!AudioCallHost.audioActive && !AudioCallHost.audioStarting && AudioCallHost.activeSession == null) {
                            h3.q_2 holder = AudioCallHost.sessionHolder;
                            Snapshot snapshot;
                            CallSessionManager manager;
                            if (holder != null && (manager = (CallSessionManager) holder.h0) != null) {
                                snapshot = ((SessionGate) manager.callStateStore).getCurrent();
                            } else {
                                snapshot = null;
                            }
                            if (snapshot == null) {
                                busy = 0;
                            } else {
                                busy = 1;
                            }
                        } else {
                            busy = 1;
                        }
                        f2.a_2 accountState = AudioCallHost.accountState(activity);
                        m8.g0_2 store = AudioCallHost.recoveryStore(activity);
                        CallAction action = request.action;
                        if (busy == 0) {
                            CallRequestType type = request.type;
                            boolean answer;
                            if (type == CallRequestType.ANSWER) {
                                answer = true;
                            } else {
                                answer = false;
                            }
                            // Only ANSWER and OPEN requests qualify, and answer is passed on to
                            // store.M.
                            if (answer || type == CallRequestType.OPEN) {
                                CallIdentity identity = action.identity;
                                int accountId = identity.accountId;
                                int matches;
                                synchronized (accountState) {
                                    // Read under the accountState lock. The account id must be
                                    // positive and equal accountState.b, with c unset.
                                    matches = !accountState.c && accountId > 0 && accountState.b == accountId ? 1 : 0;
                                }
                                if (matches != 0) {
                                    RecoveryCooldowns cooldowns = AudioCallHost.cooldowns;
                                    cooldowns.getClass();
                                    long now = ((Number) CurrentTimeMillisSupplier.instance.b()).longValue();
                                    LinkedHashMap expiries = (LinkedHashMap) cooldowns.expiries;
                                    Iterable entries = expiries.entrySet();
                                    entries.getClass();
                                    Iterator iterator = entries.iterator();
                                    // Cooldowns with an expiry <= now are pruned first, so only
                                    // live ones block the identity.
                                    while (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        entry.getClass();
                                        if (((Number) entry.getValue()).longValue() <= now) {
                                            iterator.remove();
                                        }
                                    }
                                    Long expiresAt;
                                    // Offered only when the identity has no live cooldown, is not
                                    // in blockedCalls, and store.M returns an expiry. Each
                                    // recovery gets a new UUID.
                                    if (!expiries.containsKey(identity) && !AudioCallHost.blockedCalls(activity).h(identity)
                                            && (expiresAt = store.M(action, answer)) != null) {
                                        long expiresAtMillis = expiresAt;
                                        recovery = new RecoveryInfo(Objects.requireNonNull(UUID.randomUUID().toString()), identity,
                                                answer, expiresAtMillis);
                                    } else {
                                        recovery = null;
                                    }
                                } else {
                                    recovery = null;
                                }
                            } else {
                                recovery = null;
                            }
                        } else {
                            recovery = null;
                        }
                    } else {
                        recovery = null;
                    }
                } else {
                    recovery = null;
                }
                // The recovery is kept on the activity, and the bridge, when present, receives
                // recoveryAvailable.
                if (recovery != null) {
                    activity.pendingRecovery = recovery;
                    a0.a_2 bridge = activity.audioCallBridge;
                    if (bridge != null) {
                        ((ub.r_2) bridge.g0).a("recoveryAvailable", null, null);
                    }
                }
                return recovery != null ? true : handled;
            }
        default:
            {
                MainActivity activity = this.activity;
                CallAction action = (CallAction) arg;
                action.getClass();
                activity.callRequests().a(new CallRequest(CallRequestType.ANSWER, action));
                return kc.n_2.a;
            }
      }
    }
}
