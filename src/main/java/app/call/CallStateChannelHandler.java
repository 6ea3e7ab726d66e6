/*
 * Handles the call engine's method channel for one generation, recording failures and state
 * snapshots into AudioCallHost. It also acts as a media3 listener event that marks an audio
 * renderer's position as advancing. Calls from a superseded generation are answered with false and
 * change nothing.
 */
package app.call;

import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import media.AudioSinkEvent;
import media.PositionAdvancingTask;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class CallStateChannelHandler implements MethodChannel.MethodCallHandler, ListenerSet.Event {
    public final long generation;
    public CallStateChannelHandler(long generation) { this.generation = generation; }
    @Override public void invoke(Object value) {
        AudioSinkEvent info = (AudioSinkEvent) value;
        DefaultAudioSink sink = info.sink;
        // Only when the event's configuration is still the sink's current one is the renderer
        // marked and a PositionAdvancingTask, tagged with this generation, posted to its event
        // handler.
        if (info.equals(sink.configuration)) {
            MediaCodecAudioRenderer.AudioSinkListener listener = sink.listener;
            if (listener != null) {
                MediaCodecAudioRenderer renderer = (MediaCodecAudioRenderer) listener.renderer;
                renderer.positionAdvancing = true;
                AudioRendererEventListener.EventDispatcher dispatcher = renderer.eventDispatcher;
                Handler eventHandler = dispatcher.handler;
                if (eventHandler != null) eventHandler.post(new PositionAdvancingTask(dispatcher, generation));
            }
        }
    }
    @Override public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // This runs before the shutdown test, so a cleanup failure is still recorded while
        // shutdown is under way.
        if (generation == AudioCallHost.generation && Intrinsics.areEqual(call.method, "mediaCleanupFailed")) {
            AudioCallHost.tokenReleased = true; result.success(null); return;
        }
        if (generation != AudioCallHost.generation || AudioCallHost.shuttingDown) { result.success(Boolean.FALSE); return; }
        if (Intrinsics.areEqual(call.method, "bootstrapFailed")) {
            result.success(null); AudioCallHost.shutdown(); return;
        }
        if (Intrinsics.areEqual(call.method, "state")) {
            Object args = call.arguments;
            Map<?, ?> maybe = args instanceof Map ? (Map<?, ?>) args : null;
            if (maybe != null) {
                LinkedHashMap values = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : maybe.entrySet()) {
                    Object name = entry.getKey();
                    // Only these twelve keys are copied and any other entry is dropped; a non-map
                    // argument leaves the previous callState in place.
                    if (CollectionsKt.contains(ArraysKt.asList(new String[]{"accountId", "callId", "generation", "nonce", "busy", "settled", "connected", "muted", "status", "route", "duration", "ready"}), name))
                        values.put(entry.getKey(), entry.getValue());
                }
                AudioCallHost.callState = values;
            }
            // stopIfIdle runs after every state message, even one whose arguments were not a map.
            result.success(null); AudioCallHost.stopIfIdle(); return;
        }
        result.notImplemented();
    }
}
