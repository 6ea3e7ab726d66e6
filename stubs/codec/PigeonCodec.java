// Stand-in for a pigeon message codec: values pass as Java objects in this host, so it encodes nothing.
package codec;

import io.flutter.plugin.common.MessageCodec;

public final class PigeonCodec implements MessageCodec {
}
