// Stand-in for CameraX's ResolutionInfo: resolution, crop rect and rotation, compared by value.
package core;

import android.graphics.Rect;
import android.util.Size;
import java.util.Objects;

public final class FrameGeometry {
    public final Size size;
    public final Rect cropRect;
    public final int rotation;

    public FrameGeometry(Size size, Rect cropRect, int rotation) {
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object other) {
        // The holder (TaggedHolder kind 13) hands over the other holder as is.
        if (other instanceof app.camera.TaggedHolder && ((app.camera.TaggedHolder) other).kind == 13) {
            // CameraX's ResolutionInfo has no such unwrapping and equals only other ResolutionInfo
            // values.
            other = ((app.camera.TaggedHolder) other).value;
        }
        if (!(other instanceof FrameGeometry)) {
            return false;
        }
        FrameGeometry g = (FrameGeometry) other;
        return Objects.equals(size, g.size) && Objects.equals(cropRect, g.cropRect) && rotation == g.rotation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, cropRect, rotation);
    }

    @Override
    public String toString() {
        return "ResolutionInfo{resolution=" + size + ", cropRect=" + cropRect + ", rotationDegrees=" + rotation + "}";
    }
}
