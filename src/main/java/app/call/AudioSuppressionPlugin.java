package app.call;

import java.util.Objects;

import channels.NamedChannel;
import media.playback.MediaChannelHandler;
import plugin.EnginePlugin;
import plugin.PluginBinding;

public final class AudioSuppressionPlugin implements EnginePlugin {
  public MediaChannelHandler channel;

  @Override
  public final void onAttachedToEngine(PluginBinding binding) {
    // A new handler is created for each attached engine.
    this.channel = new MediaChannelHandler(Objects.requireNonNull(binding.messenger), new MediaChannelCallback(binding, 10));
  }

  @Override
  public final void onDetachedFromEngine(PluginBinding binding) {
    // Marks the handler closed and unhooks its channel. The shared token is released only when
    // host is set.
    MediaChannelHandler handler = this.channel;
    if (handler != null) {
      handler.closed = true;
      ((NamedChannel) handler.extra).setHandler(null);
      if ((String) handler.host != null) {
        ((ExpiringTokenCache) handler.owner).release(handler.channel);
      }
    }
    this.channel = null;
  }
}
