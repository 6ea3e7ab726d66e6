// Stand-in for CameraX's resolution result Supported: the group that works.
package result;

import usecase.FeatureGroup;

public final class Supported implements ResolutionResult {
    public final FeatureGroup group;

    public Supported(FeatureGroup group) {
        this.group = group;
    }
}
