package app.call;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class CallStateChannelHandler implements MethodChannel.MethodCallHandler, n2.j_2 {
    public final long generation;
    public CallStateChannelHandler(long generation) { this.generation = generation; }
    @Override public void a(Object value) {
        t2.c0_2 info = (t2.c0_2) value;
        t2.h0_2 session = info.b;
        if (info.equals(session.j)) {
            DartMessenger messenger = session.n;
            if (messenger != null) {
                t2.j0_2 renderer = (t2.j0_2) messenger.renderer;
                renderer.U1 = true;
                n3.f0_2 dispatcher = renderer.J1;
                Handler eventHandler = dispatcher.a;
                if (eventHandler != null) eventHandler.post(new t2.n_2(dispatcher, generation));
            }
        }
    }
    @Override public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // mediaCleanupFailed is accepted for the current generation even while shutting down,
        // because it is checked before shuttingDown.
        if (generation == AudioCallHost.generation && Intrinsics.areEqual(call.method, "mediaCleanupFailed")) {
            AudioCallHost.tokenReleased = true; result.success(null); return;
        }
        // For a stale generation or during shutdown, every other method gets false.
        if (generation != AudioCallHost.generation || AudioCallHost.shuttingDown) { result.success(Boolean.FALSE); return; }
        if (Intrinsics.areEqual(call.method, "bootstrapFailed")) {
            // The reply is sent before shutdown runs.
            result.success(null); AudioCallHost.shutdown(); return;
        }
        if (Intrinsics.areEqual(call.method, "state")) {
            Object args = call.arguments;
            Map<?, ?> maybe = args instanceof Map ? (Map<?, ?>) args : null;
            if (maybe != null) {
                LinkedHashMap values = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : maybe.entrySet()) {
                    Object name = entry.getKey();
                    // Only the listed keys are kept. Non-map arguments leave callState as it was,
                    // but stopIfIdle still runs.
                    if (CollectionsKt.contains(ArraysKt.asList(new String[]{"accountId", "callId", "generation", "nonce", "busy", "settled", "connected", "muted", "status", "route", "duration", "ready"}), name))
                        values.put(entry.getKey(), entry.getValue());
                }
                // callState is replaced whole, so keys absent from this update do not carry over.
                AudioCallHost.callState = values;
            }
            result.success(null); AudioCallHost.stopIfIdle(); return;
        }
        result.notImplemented();
    }
}
