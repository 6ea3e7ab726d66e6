package app.call;

import media.playback.MediaChannelHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Kind 9 tells the Dart side of an audio owner channel (MediaChannelHandler kind 1) that new call
 * events wait in pendingEvents. Kind 10 answers whether the engine of a plugin binding may play web
 * media: only the UI engine may, never the background call engine.
 */
public final class MediaChannelCallback implements Function0 {
    public final Object owner;
    public final int kind;

    public MediaChannelCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 10) {
            FlutterEngine background = AudioCallHost.backgroundEngine;
            return background == null || background.executor.messenger != ((FlutterPlugin.FlutterPluginBinding) owner).messenger;
        }
        ((MethodChannel) ((MediaChannelHandler) owner).channel).invokeMethod("eventsAvailable", null, null);
        return Unit.INSTANCE;
    }
}
