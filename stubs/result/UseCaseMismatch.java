// Stand-in for CameraX's resolution result UseCaseMissing: the use cases a feature needs.
package result;

import feature.CameraFeature;

public final class UseCaseMismatch implements ResolutionResult {
    public final String requiredUseCases;

    public UseCaseMismatch(String requiredUseCases, CameraFeature feature) {
        this.requiredUseCases = requiredUseCases;
    }
}
