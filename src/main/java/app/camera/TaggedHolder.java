/*
 * Lets each instance's kind choose which object lives in value and how the shared interface
 * methods treat it. Camera code sits beside media-codec, image-plane, XML, window-layout,
 * browser-auth and event-stream adapters. resolveFeatures and resolveByPriority decide whether
 * camera features fit the bound use cases and the camera, and release on a kind-3 holder shuts a
 * camera provider down. The int-only constructor and setIfAbsent build the delegating holders that
 * CameraComponents fills. Callers must pair each instance method with a holder built for that
 * role, because nothing checks the match before value is cast.
 */
package app.camera;

import access.CameraUnavailableException;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.Image;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;

import app.channel.DeepLinkHandler;
import app.channel.TaggedTask;
import app.norreren.DebugLog;
import app.norreren.FeatureSupport;
import app.norreren.FutureAdapter;
import app.norreren.ThreadChecks;
import app.norreren.UseCaseChecks;
import app.task.TaskRunnable;

import async.ResultFuture;

import auth.AuthLauncher;
import auth.TabIntentHolder;

import browser.IntentWithOptions;

import capture.PendingRequest;

import checks.Assertions;

import codec.InputBufferQueue;

import com.linusu.flutter_web_auth_2.AuthenticationManagementActivity;

import common.MalformedDataException;

import core.AnalysisUseCase;
import core.CameraRuntime;
import core.CameraUseCase;
import core.CloseableProxy;
import core.FrameGeometry;
import core.ImagePlane;
import core.PreviewUseCase;
import core.ReleaseCallback;
import core.ServiceLocator;
import core.StillCaptureUseCase;
import core.SurfaceSession;

import decoder.CryptoData;

import di.scoped.ProviderDelegate;

import events.EventEmitter;
import events.StreamListener;

import failures.InterruptedFailure;

import feature.CameraFeature;

import features.FeatureKind;
import features.StabilizationFeature;

import futures.ImmediateFuture;
import futures.ResultCallback;

import impl.CameraInfoSource;
import impl.ListenerEntry;

import init.HolderInitializer;

import inject.InstanceProvider;


import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import layout.ConsumerInvocationHandler;
import layout.ListenerRegistration;


import lifecycle.CameraProviderState;

import loader.StreamParser;

import manifest.ManifestParser;

import media.SampleSource;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import provision.ValueProvider;

import registry.RequestRegistry;

import relay.EventRelay;

import result.ResolutionResult;
import result.Supported;
import result.Unsupported;
import result.UseCaseMismatch;

import session.SessionRequest;

import source.EventSource;

import stabilization.StabilizationMode;

import store.BoundedStore;

import stream.SourceInputStream;

import types.TypeRef;

import usecase.FeatureGroup;
import usecase.UseCaseKind;

import util.Errors;

import window.LayoutCallback;
import kotlin.LazyKt;
import errors.Failures;
import io.flutter.view.TextureRegistry;

/**
 * One class serving unrelated roles. `kind` decides the role, and each role keeps its own object
 * type in `value`. Methods cast `value` to the type their role stores, so calling a method meant
 * for another kind throws ClassCastException. Kinds set here: 2 delegates to a provider, 6 holds
 * an EventRelay, 13 a FrameGeometry, 18 an XmlPullParserFactory, 19 a Lazy, 27 a
 * BoundedStore.
 */
public class TaggedHolder implements InputBufferQueue, InstanceProvider, ResultCallback, TextureRegistry.SurfaceProducer.Callback, StreamListener, ImagePlane, SampleSource, ProviderDelegate, ReleaseCallback, AuthLauncher, StreamParser {
    // selects which role this instance plays
    public final int kind;
    /**
     * Untyped storage whose class depends on kind. The (Object, int) constructor pairs any value
     * with any kind, so a mismatch only shows up as a ClassCastException when a method casts
     * value.
     */
    public Object value;

    public TaggedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Fills a delegating holder at most once. A second call leaves the first provider in place and
     * goes to Failures.illegalState() instead.
     */
    public static void setIfAbsent(TaggedHolder holder, InstanceProvider provider) {
        // Only null counts as absent, so a holder whose value was set through the (Object, int)
        // constructor can never be filled here.
        if (holder.value == null) {
            holder.value = provider;
        } else {
            Failures.illegalState();
        }
    }

    /**
     * Scans the list once for each of four flags and then checks the flag that the feature's type
     * needs. It returns a UseCaseMismatch naming the missing use cases, or null when the bound use
     * cases are enough. The list must be non-null; an empty list leaves every flag false.
     */
    public static UseCaseMismatch resolveFeatures(CameraFeature feature, List list) {
        boolean hasImageCapture;
        boolean hasPreviewOrVideo;
        boolean hasPreviewVideoOrAnalysis;
        boolean hasVideoCapture;
        // The emptiness test only skips the loop; each loop stops at its first match.
        if (list != null && list.isEmpty()) {
            hasImageCapture = false;
        } else {
            hasImageCapture = false;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Every element is cast to CameraUseCase, so a list holding any other type throws
                // ClassCastException.
                if (((CameraUseCase) iterator.next()) instanceof StillCaptureUseCase) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        if (list != null && list.isEmpty()) {
            hasPreviewOrVideo = false;
        } else {
            hasPreviewOrVideo = false;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                CameraUseCase useCase = (CameraUseCase) iterator.next();
                // Video capture is detected through UseCaseChecks.isVideoCapture, not by an
                // instanceof test.
                if (useCase instanceof PreviewUseCase || UseCaseChecks.isVideoCapture(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        if (list != null && list.isEmpty()) {
            hasPreviewVideoOrAnalysis = false;
        } else {
            hasPreviewVideoOrAnalysis = false;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                CameraUseCase useCase = (CameraUseCase) iterator.next();
                // This flag widens the previous one by also accepting an AnalysisUseCase.
                if (useCase instanceof PreviewUseCase || (useCase instanceof AnalysisUseCase) || UseCaseChecks.isVideoCapture(useCase)) {
                    hasPreviewVideoOrAnalysis = true;
                    break;
                }
            }
        }
        if (list != null && list.isEmpty()) {
            hasVideoCapture = false;
        } else {
            hasVideoCapture = false;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (UseCaseChecks.isVideoCapture((CameraUseCase) iterator.next())) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        FeatureKind featureType = feature.type();
        // names the use cases the feature needs when none of them is bound
        String requiredUseCases = null;
        // Example: an FPS_RANGE feature with only a StillCaptureUseCase bound yields "PREVIEW or
        // VIDEO_CAPTURE or IMAGE_ANALYSIS". A feature type without a case goes to
        // Failures.noWhenBranchMatched() and returns null, not a mismatch.
        switch (featureType) {
            case IMAGE_FORMAT:
                if (!hasImageCapture) {
                    requiredUseCases = UseCaseKind.IMAGE_CAPTURE.toString();
                }
                break;
            case RECORDING_QUALITY:
                if (!hasVideoCapture) {
                    requiredUseCases = UseCaseKind.VIDEO_CAPTURE.toString();
                }
                break;
            case DYNAMIC_RANGE:
                if (!hasPreviewOrVideo) {
                    requiredUseCases = UseCaseKind.PREVIEW + " or " + UseCaseKind.VIDEO_CAPTURE;
                }
                break;
            case FPS_RANGE:
                if (!hasPreviewVideoOrAnalysis) {
                    requiredUseCases = UseCaseKind.PREVIEW + " or " + UseCaseKind.VIDEO_CAPTURE + " or " + UseCaseKind.IMAGE_ANALYSIS;
                }
                break;
            case VIDEO_STABILIZATION:
                // The cast requires every VIDEO_STABILIZATION feature to be a
                // StabilizationFeature. Example: mode ON with only a PreviewUseCase bound yields
                // "VIDEO_CAPTURE", while mode PREVIEW with the same list yields null. A mode other
                // than ON or PREVIEW leaves requiredUseCases null and is treated as satisfied.
                StabilizationMode stabilizationMode = ((StabilizationFeature) feature).mode;
                switch (stabilizationMode) {
                    case ON:
                        if (!hasVideoCapture) {
                            requiredUseCases = UseCaseKind.VIDEO_CAPTURE.toString();
                        }
                        break;
                    case PREVIEW:
                        if (!hasPreviewVideoOrAnalysis) {
                            requiredUseCases = UseCaseKind.PREVIEW + " or " + UseCaseKind.VIDEO_CAPTURE + " or " + UseCaseKind.IMAGE_ANALYSIS;
                        }
                        break;
                }
                break;
            default:
                Failures.noWhenBranchMatched();
                return null;
        }
        // A null here means the bound use cases meet the feature's needs.
        if (requiredUseCases != null) {
            return new UseCaseMismatch(requiredUseCases, feature);
        }
        return null;
    }

    @Override
    public void accept(Object result) {
        // Both branches cast the result to Void and discard it, so null passes but any non-null
        // object throws ClassCastException.
        switch (this.kind) {
            case 3:
                Void unused = (Void) result;
                break;
            default:
                Void ignored = (Void) result;
                break;
        }
    }

    /**
     * Needs value to be a MediaCodec. Offset 0 is always passed, so size counts bytes from the
     * start of the input buffer.
     */
    @Override
    public void queueBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.value).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    /**
     * The same zero offset applies here, and the decryption details come from
     * cryptoData.frameworkInfo.
     */
    @Override
    public void queueSecureBuffer(int index, CryptoData cryptoData, long presentationTimeUs, int flags) {
        ((MediaCodec) this.value).queueSecureInputBuffer(index, 0, cryptoData.frameworkInfo, presentationTimeUs, flags);
    }

    /**
     * buffer, pixelStride and rowStride all need value to be an Image.Plane and read straight from
     * it.
     */
    @Override
    public ByteBuffer buffer() {
        return ((Image.Plane) this.value).getBuffer();
    }

    /**
     * flush, prepare, onSurfaceAvailable, shutdown and start do nothing for any kind.
     */
    @Override
    public void flush() {
    }

    @Override
    public void prepare() {
    }

    /**
     * Kind 2 forwards to the provider set by setIfAbsent; before that it goes to Failures.illegalState() and
     * returns null. Every other kind returns the value itself.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case 2:
                ValueProvider delegate = (InstanceProvider) this.value;
                if (delegate != null) {
                    return delegate.get();
                }
                Failures.illegalState();
                return null;
            default:
                return this.value;
        }
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public int pixelStride() {
        return ((Image.Plane) this.value).getPixelStride();
    }

    @Override
    public int rowStride() {
        return ((Image.Plane) this.value).getRowStride();
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.value).setParameters(bundle);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void start() {
    }

    /**
     * onListen and onCancel reach a relay like this one through a holder stored in their own
     * value.
     */
    public TaggedHolder(EventSource source) {
        this.kind = 6;
        this.value = new EventRelay(source);
    }

    /**
     * Only kinds 18, 19 and 27 create a value here. Kind 2 and every other kind start with a null
     * value, so get() on a new TaggedHolder(2) goes to Failures.illegalState() until setIfAbsent
     * fills it.
     */
    public TaggedHolder(int kind) {
        switch (kind) {
            case 2:
                this.kind = kind;
                break;
            case 18:
                this.kind = kind;
                try {
                    // A failure to create the factory is passed to Errors.raise together with its
                    // cause.
                    this.value = XmlPullParserFactory.newInstance();
                } catch (XmlPullParserException e) {
                    Errors.raise("Couldn't create XmlPullParserFactory instance", e);
                    throw null;
                }
                break;
            case 19:
                this.kind = kind;
                // Kotlin's lazy runs the HolderInitializer on first access to the Lazy, not during
                // this constructor; the initializer receives this holder.
                this.value = LazyKt.lazy(new HolderInitializer(this));
                break;
            case 27:
                this.kind = kind;
                this.value = new BoundedStore(9);
                break;
            default:
                this.kind = kind;
                break;
        }
    }

    /**
     * Needs a kind-18 holder. A null encoding lets the parser detect it from the stream. An
     * IOException carried inside the parser exception is rethrown as itself, keeping read failures
     * apart from malformed XML, which becomes MalformedDataException.
     */
    @Override
    public Object parseXml(Uri uri, SourceInputStream input) throws IOException {
        try {
            // XmlPullParserFactory.newPullParser returns a new parser on each call, so separate
            // parses do not share parser state.
            XmlPullParser parser = ((XmlPullParserFactory) this.value).newPullParser();
            parser.setInput(input, null);
            return new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            if (e.getDetail() instanceof IOException) {
                throw ((IOException) e.getDetail());
            }
            throw MalformedDataException.create(null, e);
        }
    }

    /**
     * Kind 13 forwards equals, hashCode and toString to the stored FrameGeometry; every other kind
     * keeps Object's identity-based behaviour.
     */
    @Override
    public boolean equals(Object other) {
        if (this.kind != 13) {
            return super.equals(other);
        }
        return ((FrameGeometry) this.value).equals(other);
    }

    /**
     * Needs value to be a ClassLoader. It builds a dynamic Consumer proxy around a
     * ConsumerInvocationHandler and registers it by reflection through addWindowLayoutInfoListener
     * on target. It returns a ListenerRegistration that holds the matching remove method, the
     * target and the same proxy object.
     */
    public ListenerRegistration addWindowLayoutListener(Object target, TypeRef type, Activity activity, LayoutCallback callback) {
        try {
            ClassLoader classLoader = (ClassLoader) this.value;
            ConsumerInvocationHandler handler = new ConsumerInvocationHandler(type, callback);
            // getMethod matches parameter types by Class identity, so the Consumer class is loaded
            // through the same loader that builds the proxy.
            Class<?> consumerClass = classLoader.loadClass("java.util.function.Consumer");
            consumerClass.getClass();
            Object proxy = Proxy.newProxyInstance(classLoader, new Class[]{consumerClass}, handler);
            Class<?> addParameterClass = classLoader.loadClass("java.util.function.Consumer");
            addParameterClass.getClass();
            target.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, addParameterClass).invoke(target, activity, proxy);
            Class<?> removeParameterClass = classLoader.loadClass("java.util.function.Consumer");
            removeParameterClass.getClass();
            // The registration keeps the exact proxy that was registered, because removal has to
            // pass that same object.
            return new ListenerRegistration(target.getClass().getMethod("removeWindowLayoutInfoListener", removeParameterClass), target, proxy);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        return this.kind != 13 ? super.hashCode() : ((FrameGeometry) this.value).hashCode();
    }

    /**
     * Tries the features in groups by priority through recursion: at each index it first includes
     * groups[index], then leaves it out. It returns the first Supported result. Example with
     * groups [A, B], index 0 and an empty list: it tests {A,B}, then {A}, then {B}, then none,
     * each time together with the request's required features. With n groups that is up to 2^n
     * checks.
     */
    public ResolutionResult resolveByPriority(SessionRequest request, ArrayList groups, int index, List features) {
        if (index >= groups.size()) {
            // Merging into a set means a chosen feature equal to a required one counts once.
            Set resolved = SetsKt.plus(request.requiredFeatures, (Iterable) features);
            DebugLog.debug("DefaultFeatureGroupResolver", "getFeatureListResolvedByPriority: features = " + resolved + ", useCases = " + request.useCases);
            ArrayList featureTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(resolved, 10));
            Iterator featureIterator = resolved.iterator();
            while (featureIterator.hasNext()) {
                featureTypes.add(((CameraFeature) featureIterator.next()).type());
            }
            // a group may hold only one feature of each type
            Iterator typeIterator = CollectionsKt.distinct(featureTypes).iterator();
            while (typeIterator.hasNext()) {
                FeatureKind featureType = (FeatureKind) typeIterator.next();
                ArrayList sameType = new ArrayList();
                Iterator candidates = resolved.iterator();
                while (candidates.hasNext()) {
                    Object candidate = candidates.next();
                    if (((CameraFeature) candidate).type() == featureType) {
                        sameType.add(candidate);
                    }
                }
                // Example: two FPS_RANGE features with different values make the whole combination
                // Unsupported.
                if (sameType.size() > 1) {
                    return Unsupported.INSTANCE;
                }
            }
            // For this role value must be a CameraInfoSource.
            CameraInfoSource cameraInfo = (CameraInfoSource) this.value;
            FeatureGroup group = new FeatureGroup(resolved);
            Iterator supportIterator = resolved.iterator();
            while (supportIterator.hasNext()) {
                CameraFeature feature = (CameraFeature) supportIterator.next();
                // Each feature is checked on its own before the group as a whole, and the first
                // feature that fails ends the check.
                if (!feature.isSupportedBy(request, cameraInfo)) {
                    DebugLog.debug("CameraInfoInternal", feature + " is not supported.");
                    return Unsupported.INSTANCE;
                }
            }
            try {
                // Only IllegalArgumentException and CameraUnavailableException turn into
                // Unsupported; any other exception propagates to the caller.
                FeatureSupport.verify(cameraInfo, request, group);
            } catch (IllegalArgumentException | CameraUnavailableException e) {
                String tag = DebugLog.tagFor("CameraInfoInternal");
                // The failure is logged only when the DEBUG level is enabled for the tag.
                if (DebugLog.isLoggable(Log.DEBUG, tag)) {
                    Log.d(tag, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                }
                return Unsupported.INSTANCE;
            }
            return new Supported(new FeatureGroup(resolved));
        }
        int nextIndex = index + 1;
        ResolutionResult withGroup = resolveByPriority(request, groups, nextIndex, CollectionsKt.plus((Collection) CollectionsKt.listOf(groups.get(index)), (Iterable) features));
        // A Supported result that includes this group wins; otherwise the same position is retried
        // without the group.
        return withGroup instanceof Supported ? withGroup : resolveByPriority(request, groups, nextIndex, features);
    }

    /**
     * Kind 3 shuts down a CameraProviderState. Every other kind closes value as a CloseableProxy,
     * and error is not used in either path.
     */
    @Override
    public void release(Throwable error) throws Exception {
        CameraProviderState provider;
        ResultFuture shutdownFuture;
        switch (this.kind) {
            case 3:
                provider = (CameraProviderState) this.value;
                // The shutdown task must run on the main thread. If release is already on it, the
                // task runs inline; otherwise it is posted and this thread blocks on the latch
                // handed to TaskRunnable.
                TaggedRunnable shutdownTask = new TaggedRunnable(provider, 4);
                if (ThreadChecks.isMainThread()) {
                    shutdownTask.run();
                } else {
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    // Handler.post returns false when the main looper cannot accept the runnable,
                    // and Assertions.require receives that result with this message.
                    Assertions.require("Unable to post to main thread", new Handler(Looper.getMainLooper()).post(new TaskRunnable(shutdownTask, countDownLatch, 20)));
                    try {
                        // The wait lasts 30000 ms, which is 30 seconds. A timeout becomes
                        // IllegalStateException, and an interruption becomes InterruptedFailure.
                        if (!countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw new IllegalStateException("Timeout to wait main thread execution");
                        }
                    } catch (InterruptedException e) {
                        throw new InterruptedFailure(e);
                    }
                }
                CameraRuntime runtime = provider.runtime;
                if (runtime != null) {
                    // drop every listener entry registered by this provider, keeping the order of the rest
                    CopyOnWriteArrayList listeners = runtime.listenerRegistry.listeners;
                    // Compacts the list in place. Example: [P, X, P, Y] with P equal to the
                    // provider leaves writeIndex at 2 and the list as [X, Y, P, Y]. The tail is
                    // then removed from the end, giving [X, Y]. An empty list gives keptCount 0
                    // and removes nothing.
                    int lastIndex = listeners.size() - 1;
                    int keptCount = 0;
                    if (lastIndex >= 0) {
                        int writeIndex = 0;
                        int readIndex = 0;
                        while (true) {
                            Object entry = listeners.get(readIndex);
                            // Matching uses the listener's equals against the provider, not
                            // reference identity.
                            if (!((ListenerEntry) entry).listener.equals(provider)) {
                                if (writeIndex != readIndex) {
                                    listeners.set(writeIndex, entry);
                                }
                                writeIndex++;
                            }
                            if (readIndex == lastIndex) {
                                break;
                            }
                            readIndex++;
                        }
                        keptCount = writeIndex;
                    }
                    // Removing from the highest index down avoids shifting entries still to be
                    // removed; on a CopyOnWriteArrayList each set and remove copies the backing
                    // array.
                    if (keptCount < listeners.size()) {
                        for (int removeIndex = listeners.size() - 1; removeIndex >= keptCount; removeIndex--) {
                            listeners.remove(removeIndex);
                        }
                    }
                    CameraRuntime currentRuntime = provider.runtime;
                    synchronized (currentRuntime.lock) {
                        // Handler.removeCallbacksAndMessages drops every queued runnable and
                        // message whose token is "retry_token", so none of them runs after
                        // shutdown starts.
                        currentRuntime.handler.removeCallbacksAndMessages("retry_token");
                        // Ordinal 0 goes straight to SHUTDOWN with a finished future. Ordinal 1
                        // throws. Ordinals 2 and 3 stop the scheduler and create a new shutdown
                        // future. Any higher ordinal reuses the shutdownFuture already stored on
                        // the runtime.
                        int stateIndex = currentRuntime.state.ordinal();
                        if (stateIndex != 0) {
                            // ordinal 1 is the initializing state
                            if (stateIndex == 1) {
                                throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                            }
                            if (stateIndex == 2 || stateIndex == 3) {
                                currentRuntime.state = ServiceLocator.SHUTDOWN;
                                CameraRuntime.stop(currentRuntime.scheduler);
                                currentRuntime.shutdownFuture = FutureAdapter.create(new TaggedTask(currentRuntime, 15));
                            }
                            shutdownFuture = currentRuntime.shutdownFuture;
                        } else {
                            currentRuntime.state = ServiceLocator.SHUTDOWN;
                            shutdownFuture = ImmediateFuture.DONE;
                        }
                    }
                } else {
                    // With no runtime there is nothing to stop, so the future is already done.
                    shutdownFuture = ImmediateFuture.DONE;
                }
                shutdownFuture.getClass();
                // initFuture, shutdownFuture, cameraMap and boundKeys are reset together under
                // provider.lock.
                synchronized (provider.lock) {
                    provider.initFuture = null;
                    provider.shutdownFuture = shutdownFuture;
                    provider.cameraMap.clear();
                    provider.boundKeys.clear();
                }
                provider.update(null, null);
                return;
            // The default path ignores error and only closes the proxy.
            default:
                ((CloseableProxy) this.value).close();
                return;
        }
    }

    @Override
    public String toString() {
        return this.kind != 13 ? super.toString() : ((FrameGeometry) this.value).toString();
    }

    public TaggedHolder(Size size, Rect rect, int rotation) {
        this.kind = 13;
        this.value = new FrameGeometry(size, rect, rotation);
    }

    /**
     * Kind 16 reads the intent from a TabIntentHolder and every other kind from an
     * IntentWithOptions.
     */
    public Intent getIntent() {
        switch (this.kind) {
            case 16:
                Intent intent = ((TabIntentHolder) this.value).intent;
                // getClass() turns a null intent into a NullPointerException here rather than in
                // the caller.
                intent.getClass();
                return intent;
            default:
                Intent browserIntent = ((IntentWithOptions) this.value).intent;
                browserIntent.getClass();
                return browserIntent;
        }
    }

    /**
     * The getClass() calls make null arguments fail at once, but activity is not checked this way.
     * The stored intent is changed in place, so data and extras set here remain on it for later
     * launches.
     */
    public void launchAuthIntent(AuthenticationManagementActivity activity, DeepLinkHandler deepLinkHandler, Uri uri, String redirectScheme) {
        deepLinkHandler.getClass();
        uri.getClass();
        redirectScheme.getClass();
        // Only kind 16 adds the redirect-scheme extra and launches through deepLinkHandler; other
        // kinds start the activity with the stored options and drop redirectScheme.
        switch (this.kind) {
            case 16:
                TabIntentHolder holder = (TabIntentHolder) this.value;
                Intent intent = holder.intent;
                intent.setData(uri);
                intent.putExtra("androidx.browser.auth.extra.REDIRECT_SCHEME", redirectScheme);
                deepLinkHandler.launch(intent);
                break;
            default:
                IntentWithOptions intentWithOptions = (IntentWithOptions) this.value;
                Intent browserIntent = intentWithOptions.intent;
                browserIntent.setData(uri);
                activity.startActivity(browserIntent, intentWithOptions.options);
                break;
        }
    }

    /**
     * Same split as launchAuthIntent, except that kind 16 carries the redirect host and path as
     * extras; other kinds pass neither.
     */
    public void launchHttpsAuthIntent(AuthenticationManagementActivity activity, DeepLinkHandler deepLinkHandler, Uri uri, String redirectHost, String redirectPath) {
        deepLinkHandler.getClass();
        uri.getClass();
        redirectHost.getClass();
        redirectPath.getClass();
        switch (this.kind) {
            case 16:
                TabIntentHolder holder = (TabIntentHolder) this.value;
                Intent intent = holder.intent;
                intent.setData(uri);
                intent.putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_HOST", redirectHost);
                intent.putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_PATH", redirectPath);
                deepLinkHandler.launch(intent);
                break;
            default:
                IntentWithOptions intentWithOptions = (IntentWithOptions) this.value;
                Intent browserIntent = intentWithOptions.intent;
                browserIntent.setData(uri);
                activity.startActivity(browserIntent, intentWithOptions.options);
                break;
        }
    }

    public void setPaymentRequestEnabled2(boolean enabled) {
        ((WebSettingsBoundaryInterface) this.value).setPaymentRequestEnabled(enabled);
    }

    /**
     * value must be a holder whose own value is an EventRelay, such as one built from an
     * EventSource. The sink is cleared before dispatch, so that dispatch runs with no sink.
     */
    @Override
    public void onCancel(Object arguments) {
        EventRelay relay = (EventRelay) ((TaggedHolder) this.value).value;
        relay.sink = null;
        relay.dispatch();
    }

    @Override
    public void onListen(Object arguments, EventEmitter emitter) {
        // The emitter is wrapped and installed as the relay's sink before dispatch, so the
        // dispatch that follows can deliver to it.
        TaggedAdapter adapter = new TaggedAdapter(emitter, 10);
        EventRelay relay = (EventRelay) ((TaggedHolder) this.value).value;
        relay.sink = adapter;
        relay.dispatch();
    }

    /**
     * The session is released before its completer is set to null, so anything waiting on that
     * completer resumes only after the release.
     */
    @Override
    public void onSurfaceCleanup() {
        SurfaceSession session = (SurfaceSession) this.value;
        session.release();
        session.completer.set(null);
    }

    public void removeSession(PendingRequest request) {
        // Persistent requests stay registered and only non-persistent ones are removed; removal
        // locks the requests collection itself.
        if (request.persistent) {
            return;
        }
        RequestRegistry registry = (RequestRegistry) this.value;
        synchronized (registry.requests) {
            registry.requests.remove(request);
        }
    }

    // rethrows checked reflection failures without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so any Throwable passes through unchanged. The method always
        // throws, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
