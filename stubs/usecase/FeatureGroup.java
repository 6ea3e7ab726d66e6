// Stand-in for CameraX's resolved feature group: the features that go together.
package usecase;

import java.util.Set;

public final class FeatureGroup {
    public final Set features;

    public FeatureGroup(Set features) {
        this.features = features;
    }
}
