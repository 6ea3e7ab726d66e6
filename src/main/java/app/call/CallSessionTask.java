/*
 * Runs one step of an incoming-call start against AudioCallHost's shared static state, using the
 * generation, context and session token captured when it was made. In mode 0 it finishes start-up.
 * It clears the starting flag and the pending timeout, takes the pending offer, and either hands
 * the offer to the session manager or shuts the host down. In any other mode it only answers, as a
 * Boolean, whether the call it was made for is still live.
 */
package app.call;

import android.content.Context;

import media.playback.MediaChannelHandler;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reads AudioCallHost's static state. A task is stale once the generation moved on, shutdown
 * began, or the account is gone.
 */
public final class CallSessionTask implements Function0 {
    public final int mode;
    public final long generation;
    public final Context context;
    public final String sessionToken;
    public CallSessionTask(long generation, Context context, String sessionToken, int mode) {
        this.mode = mode; this.generation = generation; this.context = context; this.sessionToken = sessionToken;
    }
    // Mode 0 finishes starting the call; any other mode only reports whether the call is still current.
    @Override public Object invoke() {
        boolean matched = false;
        switch (mode) {
            case 0:
                // Nothing happens if a newer generation began, if shutdown is under way, or if the
                // account behind the token is gone; in that case the pending offer stays
                // untouched.
                if (generation == AudioCallHost.generation && !AudioCallHost.shuttingDown) {
                    if (AudioCallHost.getAccountStore(context).hasAccount(sessionToken)) {
                        AudioCallHost.starting = false;
                        CallTimeoutTask timeoutTask = AudioCallHost.timeoutTask;
                        if (timeoutTask != null) {
                            AudioCallHost.mainHandler.removeCallbacks(timeoutTask);
                        }
                        AudioCallHost.timeoutTask = null;
                        // The offer is taken and cleared at once, so no later task can present it
                        // again.
                        CallOffer pending = AudioCallHost.pendingRequest;
                        AudioCallHost.pendingRequest = null;
                        if (pending != null) {
                            CallIdentity key = pending.identity;
                            ExpiringTokenCache recentCalls = AudioCallHost.handledCalls;
                            long now = ((Number) ElapsedRealtimeFunction.ELAPSED_REALTIME.invoke()).longValue();
                            // handledCalls maps call identities to expiry times on the
                            // elapsed-realtime clock; an entry that expires at 5000 is purged once
                            // now is 5000 or more.
                            LinkedHashMap entries = (LinkedHashMap) recentCalls.value;
                            // Drop entries whose expiry time has passed.
                            Iterator iterator = entries.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                if (((Number) entry.getValue()).longValue() <= now) {
                                    iterator.remove();
                                }
                            }
                            // A call already handled recently, or one the suppression preferences
                            // block, is not shown, and the host shuts down instead.
                            if (entries.containsKey(key) || AudioCallHost.getSuppressionPrefs(context).isSuppressed(key)) {
                                matched = true;
                            }
                        }
                        if (pending != null) {
                            if (!matched) {
                                MediaChannelHandler presenterHolder = AudioCallHost.bridge;
                                if (presenterHolder != null) {
                                    CallSessionManager presenter = (CallSessionManager) presenterHolder.host;
                                    // Shutdown also follows when no bridge or session manager is
                                    // attached, or when the manager declines the offer.
                                    if (presenter == null || !presenter.handleIncomingCall(pending)) {
                                        AudioCallHost.shutdown();
                                    }
                                } else {
                                    AudioCallHost.shutdown();
                                }
                            } else {
                                AudioCallHost.shutdown();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                if (generation == AudioCallHost.generation && !AudioCallHost.shuttingDown
                        && AudioCallHost.getAccountStore(context).hasAccount(sessionToken)) {
                    matched = true;
                }
                return matched;
        }
    }
}
