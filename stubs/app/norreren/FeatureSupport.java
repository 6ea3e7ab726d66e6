// Stand-in for CameraX's feature group check: a group fails on an unreachable camera or a use-case mismatch.
package app.norreren;

import access.CameraUnavailableException;
import app.camera.TaggedHolder;
import feature.CameraFeature;
import impl.CameraInfoSource;
import java.util.List;
import result.UseCaseMismatch;
import session.SessionRequest;
import usecase.FeatureGroup;

public final class FeatureSupport {
    public static void verify(CameraInfoSource info, SessionRequest request, FeatureGroup group) throws CameraUnavailableException {
        if (!info.available) {
            throw new CameraUnavailableException("Camera " + info.cameraId + " is unavailable");
        }
        for (Object feature : group.features) {
            UseCaseMismatch mismatch = TaggedHolder.resolveFeatures((CameraFeature) feature, (List) request.useCases);
            if (mismatch != null) {
                throw new IllegalArgumentException(feature + " needs " + mismatch.requiredUseCases);
            }
        }
    }
}
