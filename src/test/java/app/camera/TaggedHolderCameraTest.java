/*
 * Tests TaggedHolder's feature resolution for a camera session and the equality of its
 * resolution-info form. resolveFeatures reports which use cases a feature needs when the bound
 * ones do not fit. resolveByPriority walks the optional features from index 0 and adds each one to
 * the required ones while the group stays supported by the camera. The three-argument constructor
 * builds a value compared by size, crop rect and rotation.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import core.AnalysisUseCase;
import core.CameraUseCase;
import core.PreviewUseCase;
import core.StillCaptureUseCase;
import feature.CameraFeature;
import features.FeatureKind;
import features.StabilizationFeature;
import impl.CameraInfoSource;
import result.ResolutionResult;
import result.Supported;
import result.Unsupported;
import session.SessionRequest;
import stabilization.StabilizationMode;
import usecase.UseCaseKind;

import android.graphics.Rect;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderCameraTest {
    static String needs(CameraFeature feature, CameraUseCase... useCases) {
        // A null mismatch means the given use cases satisfy the feature; otherwise the helper
        // returns the text naming the use cases that would.
        result.UseCaseMismatch mismatch = TaggedHolder.resolveFeatures(feature, List.of(useCases));
        return mismatch == null ? null : mismatch.requiredUseCases;
    }

    static CameraUseCase video() {
        CameraUseCase useCase = new CameraUseCase();
        // Only captureType marks this plain CameraUseCase as video capture.
        useCase.captureType = UseCaseKind.VIDEO_CAPTURE;
        return useCase;
    }

    @Test
    public void eachFeatureNeedsItsUseCases() {
        // FPS_RANGE with only a still capture fails and lists the three kinds it accepts; with an
        // analysis use case, on the next line, it passes.
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", needs(new CameraFeature(FeatureKind.FPS_RANGE), new StillCaptureUseCase()));
        assertNull(needs(new CameraFeature(FeatureKind.FPS_RANGE), new AnalysisUseCase()));
        assertEquals("IMAGE_CAPTURE", needs(new CameraFeature(FeatureKind.IMAGE_FORMAT), new PreviewUseCase()));
        // With no use cases at all, DYNAMIC_RANGE still reports what it needs.
        assertEquals("PREVIEW or VIDEO_CAPTURE", needs(new CameraFeature(FeatureKind.DYNAMIC_RANGE)));
        assertNull(needs(new CameraFeature(FeatureKind.RECORDING_QUALITY), video()));
        // The stabilization mode changes the requirement: ON needs VIDEO_CAPTURE, PREVIEW passes
        // with analysis alone, and OFF needs nothing even with no use cases.
        assertEquals("VIDEO_CAPTURE", needs(new StabilizationFeature(StabilizationMode.ON), new PreviewUseCase()));
        assertNull(needs(new StabilizationFeature(StabilizationMode.PREVIEW), new AnalysisUseCase()));
        assertNull(needs(new StabilizationFeature(StabilizationMode.OFF)));
    }

    @Test
    public void optionalFeaturesAreAddedByPriorityWhileTheGroupWorks() {
        CameraInfoSource camera = new CameraInfoSource();
        // VIDEO_STABILIZATION is not in the set at first, so the camera cannot give the stabilized
        // feature.
        camera.supportedFeatures.addAll(List.of(FeatureKind.IMAGE_FORMAT, FeatureKind.FPS_RANGE, FeatureKind.DYNAMIC_RANGE));
        TaggedHolder resolver = new TaggedHolder(camera, 0);
        SessionRequest request = new SessionRequest();
        CameraFeature jpegR = new CameraFeature(FeatureKind.IMAGE_FORMAT);
        // jpegR is required, so it appears in every supported result below.
        request.requiredFeatures.add(jpegR);
        request.useCases.addAll(List.of(new PreviewUseCase(), new StillCaptureUseCase()));
        CameraFeature fps60 = new CameraFeature(FeatureKind.FPS_RANGE);
        CameraFeature fps30 = new CameraFeature(FeatureKind.FPS_RANGE);
        CameraFeature hdr = new CameraFeature(FeatureKind.DYNAMIC_RANGE);
        CameraFeature stabilized = new StabilizationFeature(StabilizationMode.ON);

        // Both optional features are supported and of different types, so the group keeps all
        // three.
        assertEquals(Set.of(jpegR, fps60, hdr), resolve(resolver, request, fps60, hdr));
        // Two features of one type never go together: the higher priority one is kept.
        assertEquals(Set.of(jpegR, fps60), resolve(resolver, request, fps60, fps30));
        // A feature the camera lacks, or whose use case is not bound, is left out.
        assertEquals(Set.of(jpegR, hdr), resolve(resolver, request, stabilized, hdr));
        camera.supportedFeatures.add(FeatureKind.VIDEO_STABILIZATION);
        // Even once the camera supports stabilization, the request binds no VIDEO_CAPTURE use
        // case, which mode ON needs, so the feature is still left out.
        assertEquals(Set.of(jpegR, hdr), resolve(resolver, request, stabilized, hdr));
        // An unreachable camera supports nothing.
        camera.available = false;
        // With the camera unavailable, the result is the Unsupported singleton rather than a
        // Supported group.
        assertSame(Unsupported.INSTANCE, resolver.resolveByPriority(request, new ArrayList<>(List.of(hdr)), 0, new ArrayList<>()));
    }

    static Set resolve(TaggedHolder resolver, SessionRequest request, CameraFeature... optional) {
        // Fresh mutable lists are built on each call, so one resolve's lists never carry into the
        // next; the cast fails with ClassCastException if the group was unsupported.
        ResolutionResult result = resolver.resolveByPriority(request, new ArrayList<>(List.of(optional)), 0, new ArrayList<>());
        return ((Supported) result).group.features;
    }

    @Test
    public void resolutionInfosWithTheSameGeometryAreEqual() {
        TaggedHolder info = new TaggedHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        TaggedHolder same = new TaggedHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        assertEquals(info, same);
        assertEquals(info.hashCode(), same.hashCode());
        // Changing only the rotation, from 90 to 0, breaks equality.
        assertNotEquals(info, new TaggedHolder(new Size(640, 480), new Rect(0, 0, 640, 480), 0));
    }
}
