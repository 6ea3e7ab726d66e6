// Stand-in for CameraX's video stabilization feature: a feature carrying its mode.
package features;

import feature.CameraFeature;
import stabilization.StabilizationMode;

public final class StabilizationFeature extends CameraFeature {
    public final StabilizationMode mode;

    public StabilizationFeature(StabilizationMode mode) {
        super(FeatureKind.VIDEO_STABILIZATION);
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "VIDEO_STABILIZATION(" + mode + ")";
    }
}
