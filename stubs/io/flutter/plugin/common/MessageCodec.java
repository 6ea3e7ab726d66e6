// Stand-in for the Flutter engine's message codec: values pass as Java objects, so it only names the codec a channel uses.
package io.flutter.plugin.common;

public interface MessageCodec {
}
