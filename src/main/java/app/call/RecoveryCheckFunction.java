/*
 * Kind 0 decides whether a call request can be offered as a recovery. It needs API 26 or later,
 * system audio enabled, an idle host, an ANSWER or OPEN command, the account signed in, no live
 * cooldown, no suppression, and an expiry from recordOffer. An offered recovery is stored on the
 * activity, announced over the bridge channel and reported as true, and anything else gives false.
 * Any other kind replays the action to the call controller as an ANSWER request.
 */
package app.call;

import android.os.Build;

import id.briladex.hrd.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.flutter.plugin.common.MethodChannel;

public final class RecoveryCheckFunction implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public RecoveryCheckFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
      switch (kind) {
        case 0:
            {
                MainActivity activity = this.activity;
                CallRequest request = (CallRequest) arg;
                request.getClass();
                int sdk = Build.VERSION.SDK_INT;
                boolean handled = false;
                RecoveryInfo recovery;
                if (sdk >= Build.VERSION_CODES.O) {
                    if (sdk >= Build.VERSION_CODES.O && AudioCallHost.isSystemAudioEnabled(activity)) {
                        int busy;
                        // The host counts as busy while shutting down, while starting, with a
                        // pending request, or when any snapshot exists, whatever its phase.
                        if (!AudioCallHost.shuttingDown && !AudioCallHost.starting && AudioCallHost.pendingRequest == null) {
                            media.playback.MediaChannelHandler holder = AudioCallHost.bridge;
                            Snapshot snapshot;
                            CallSessionManager manager;
                            if (holder != null && (manager = (CallSessionManager) holder.host) != null) {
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
                        account.AccountStore accountState = AudioCallHost.getAccountStore(activity);
                        RecoveryOfferStore store = new RecoveryOfferStore(activity);
                        CallAction action = request.action;
                        if (busy == 0) {
                            CallCommand type = request.command;
                            boolean answer;
                            if (type == CallCommand.ANSWER) {
                                answer = true;
                            } else {
                                answer = false;
                            }
                            // Only ANSWER and OPEN requests qualify, and answer is passed on to
                            // store.recordOffer.
                            if (answer || type == CallCommand.OPEN) {
                                CallIdentity identity = action.identity;
                                int accountId = identity.accountId;
                                int matches;
                                synchronized (accountState) {
                                    // Read under the accountState lock. The account id must be
                                    // positive and equal accountState.accountId, while signed in.
                                    matches = !accountState.signedOut && accountId > 0 && accountState.accountId == accountId ? 1 : 0;
                                }
                                if (matches != 0) {
                                    ExpiringTokenCache cooldowns = AudioCallHost.handledCalls;
                                    cooldowns.getClass();
                                    // Cooldowns are measured in elapsed-realtime ms. Expired
                                    // entries are pruned in place first: with now 5000, an entry
                                    // at 5000 is removed and one at 5001 is kept.
                                    long now = ((Number) ElapsedRealtimeFunction.ELAPSED_REALTIME.invoke()).longValue();
                                    LinkedHashMap expiries = (LinkedHashMap) cooldowns.value;
                                    Iterable entries = expiries.entrySet();
                                    entries.getClass();
                                    Iterator iterator = entries.iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        entry.getClass();
                                        if (((Number) entry.getValue()).longValue() <= now) {
                                            iterator.remove();
                                        }
                                    }
                                    Long expiresAt;
                                    // Offered only when the identity has no live cooldown, is not
                                    // suppressed, and store.recordOffer returns an expiry. Each
                                    // recovery gets a new UUID.
                                    if (!expiries.containsKey(identity) && !AudioCallHost.getSuppressionPrefs(activity).isSuppressed(identity)
                                            && (expiresAt = store.recordOffer(action, answer)) != null) {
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
                if (recovery != null) {
                    // Replaces any earlier pending recovery on the activity.
                    activity.pendingRecovery = recovery;
                    MethodChannel bridge = activity.audioCallBridge;
                    if (bridge != null) {
                        // The notice carries no arguments and no result callback.
                        bridge.invokeMethod("recoveryAvailable", null, null);
                    }
                }
                // handled is never set to true, so the result is true exactly when a recovery was
                // offered.
                return recovery != null ? true : handled;
            }
        default:
            {
                MainActivity activity = this.activity;
                CallAction action = (CallAction) arg;
                action.getClass();
                // The action is wrapped as an ANSWER request, whatever command first produced it.
                activity.getCallController().handleEvent(new CallRequest(CallCommand.ANSWER, action));
                return Unit.INSTANCE;
            }
      }
    }
}
