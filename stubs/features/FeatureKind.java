// Stand-in for CameraX's feature types.
package features;

public enum FeatureKind {
    DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, IMAGE_FORMAT, RECORDING_QUALITY
}
