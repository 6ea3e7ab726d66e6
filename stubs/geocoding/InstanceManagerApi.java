// Stand-in for the geocoding pigeon bridge's instance-manager API: the messenger and the shared codec.
package geocoding;

import codec.PigeonCodec;

public final class InstanceManagerApi {
    public static final kotlin.Lazy<PigeonCodec> codec = kotlin.LazyKt.lazy(PigeonCodec::new);
    public final ub.f_2 messenger;

    public InstanceManagerApi(ub.f_2 messenger) {
        this.messenger = messenger;
    }
}
