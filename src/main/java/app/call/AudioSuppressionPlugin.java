/*
 * Flutter plugin that creates a MediaChannelHandler on the binding's messenger when attached, and
 * closes it and unhooks its channel when detached.
 */
package app.call;

import java.util.Objects;

import media.playback.MediaChannelHandler;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public final class AudioSuppressionPlugin implements FlutterPlugin {
  public MediaChannelHandler channel;

  @Override
  public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // requireNonNull fails at attach time if the binding has no messenger.
    this.channel = new MediaChannelHandler(Objects.requireNonNull(binding.messenger), new MediaChannelCallback(binding, 10));
  }

  @Override
  public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Marks the handler closed and unhooks its channel. The shared token is released only when
    // host is set.
    MediaChannelHandler handler = this.channel;
    if (handler != null) {
      handler.closed = true;
      ((MethodChannel) handler.extra).setMethodCallHandler(null);
      if ((String) handler.host != null) {
        ((ExpiringTokenCache) handler.owner).release(handler.channel);
      }
    }
    // Clearing the field turns a repeated detach into a no-op.
    this.channel = null;
  }
}
