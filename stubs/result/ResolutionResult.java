// Stand-in for CameraX's FeatureGroupResolutionResult: the outcome of resolving a feature group.
package result;

public interface ResolutionResult {
}
