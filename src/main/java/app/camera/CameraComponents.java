/*
 * Assembles the camera feature's providers in one object. Most fields hold an IndexedProvider
 * wrapped by CachedProvider.of, each built from an index, the shared ComponentRoot and this object
 * itself. Three fields are kind-2 TaggedHolders that start empty and are filled later in the
 * constructor, so statement order decides when each one can be read. Because this is passed out
 * before the constructor finishes, anything that reads a field through it too early sees null for
 * every field not yet assigned.
 */
package app.camera;

import inject.CachedProvider;
import inject.InstanceProvider;

import relay.EventRelay;

public final class CameraComponents {
    /**
     * Stored exactly as passed in; the constructor neither wraps nor checks it.
     */
    public final EventRelay owner;
    public final InstanceProvider cameraInfo;
    public final InstanceProvider cameraControl;
    public final InstanceProvider exposureState;
    public final TaggedHolder zoomState;
    public final TaggedHolder previewState;
    public final TaggedHolder captureState;
    public final InstanceProvider imageAnalysis;
    public final InstanceProvider videoState;
    public final InstanceProvider recordingState;
    public final InstanceProvider flashState;
    public final InstanceProvider focusState;
    public final InstanceProvider stabilizationState;
    public final InstanceProvider torchState;
    public final InstanceProvider sessionState;
    public final InstanceProvider surfaceState;
    public final InstanceProvider lifecycleState;
    public final InstanceProvider statusState;
    public final InstanceProvider settingsState;

    public CameraComponents(ComponentRoot context, EventRelay owner) {
        this.owner = owner;

        // Each provider receives this object before the remaining fields are set, so no provider
        // may read a later field during its own construction.
        this.cameraInfo = CachedProvider.of(new IndexedProvider(2, 1, context, this));
        this.cameraControl = CachedProvider.of(new IndexedProvider(1, 1, context, this));
        this.exposureState = CachedProvider.of(new IndexedProvider(4, 1, context, this));
        // delegating holders, filled once the providers they depend on exist
        this.zoomState = new TaggedHolder(2);
        this.previewState = new TaggedHolder(2);
        this.captureState = new TaggedHolder(2);
        this.imageAnalysis = CachedProvider.of(new IndexedProvider(9, 1, context, this));
        // Each delegating holder is filled exactly once, and until then its get() goes to Failures.illegalState().
        // A second setIfAbsent would not replace the provider.
        TaggedHolder.setIfAbsent(this.captureState, CachedProvider.of(new IndexedProvider(8, 1, context, this)));
        // Like captureState, previewState is filled only after imageAnalysis is built, so both
        // holders are still empty while that provider is created.
        TaggedHolder.setIfAbsent(this.previewState, CachedProvider.of(new IndexedProvider(7, 1, context, this)));

        this.videoState = CachedProvider.of(new IndexedProvider(10, 1, context, this));
        this.recordingState = CachedProvider.of(new IndexedProvider(11, 1, context, this));
        this.flashState = CachedProvider.of(new IndexedProvider(6, 1, context, this));
        this.focusState = CachedProvider.of(new IndexedProvider(5, 1, context, this));
        // zoomState is the last holder filled, after focusState; flashState and focusState are
        // therefore built while it is still empty.
        TaggedHolder.setIfAbsent(this.zoomState, CachedProvider.of(new IndexedProvider(3, 1, context, this)));

        this.stabilizationState = CachedProvider.of(new IndexedProvider(13, 1, context, this));
        this.torchState = CachedProvider.of(new IndexedProvider(14, 1, context, this));

        this.sessionState = CachedProvider.of(new IndexedProvider(12, 1, context, this));
        this.surfaceState = CachedProvider.of(new IndexedProvider(15, 1, context, this));
        this.lifecycleState = CachedProvider.of(new IndexedProvider(17, 1, context, this));
        this.statusState = CachedProvider.of(new IndexedProvider(16, 1, context, this));
        this.settingsState = CachedProvider.of(new IndexedProvider(0, 1, context, this));
    }
}
