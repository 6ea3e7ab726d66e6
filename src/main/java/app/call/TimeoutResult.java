/*
 * Completes a method-channel call by passing completed, token and an outcome to
 * AudioCallHost.completeShutdown, after removing its timeout task from the main handler.
 */
package app.call;


import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import io.flutter.plugin.common.MethodChannel;

/**
 * Result of the native call: removes the pending timeout callback, then completes
 * the call. error and notImplemented complete it with {@code false}.
 */
public final class TimeoutResult implements MethodChannel.Result {
    public final CallRetryTask timeoutTask;
    public final Ref.BooleanRef completed;
    public final long token;

    public TimeoutResult(CallRetryTask timeoutTask, Ref.BooleanRef completed, long token) {
        this.timeoutTask = timeoutTask;
        this.completed = completed;
        this.token = token;
    }

    @Override
    public final void error(String code, String message, Object details) {
        // Removing the posted timeout task first stops it from running after this reply has
        // already completed the call.
        AudioCallHost.mainHandler.removeCallbacks(timeoutTask);
        AudioCallHost.completeShutdown(completed, token, false);
    }

    @Override
    public final void notImplemented() {
        AudioCallHost.mainHandler.removeCallbacks(timeoutTask);
        AudioCallHost.completeShutdown(completed, token, false);
    }

    @Override
    public final void success(Object result) {
        AudioCallHost.mainHandler.removeCallbacks(timeoutTask);
        // Only the Boolean TRUE value counts as success. null, false or the string "true" complete
        // with false.
        boolean shutdownOk = Intrinsics.areEqual(result, Boolean.TRUE);
        AudioCallHost.completeShutdown(completed, token, shutdownOk);
    }
}
