// Stand-in for CameraX's GroupableFeature: one feature of a type, supported when the camera lists its type.
package feature;

import features.FeatureKind;
import impl.CameraInfoSource;
import session.SessionRequest;

public class CameraFeature {
    public final FeatureKind kind;

    public CameraFeature(FeatureKind kind) {
        this.kind = kind;
    }

    public FeatureKind type() {
        return kind;
    }

    public boolean isSupportedBy(SessionRequest request, CameraInfoSource info) {
        return info.supportedFeatures.contains(kind);
    }

    @Override
    public String toString() {
        return kind.toString();
    }
}
