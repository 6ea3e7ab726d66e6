// Stand-in for the geocoding pigeon bridge's instance-manager API: the messenger and the shared codec.
package geocoding;

import codec.PigeonCodec;
import io.flutter.plugin.common.BinaryMessenger;

public final class InstanceManagerApi {
    public static final kotlin.Lazy<PigeonCodec> codec = kotlin.LazyKt.lazy(PigeonCodec::new);
    public final BinaryMessenger messenger;

    public InstanceManagerApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
