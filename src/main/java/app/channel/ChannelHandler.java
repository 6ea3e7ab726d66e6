/*
 * Routes many unrelated callbacks through one class. Each instance carries an integer type and a
 * target object, and each interface method casts target to the type it needs; where several
 * behaviours share a method, it switches on type. Camera frames enter analyze, are converted and
 * handed to an ML Kit barcode scanner, and the task's success comes back through onSuccess with
 * type 8. Flutter channel calls are answered in onMethodCall and handleCall, and Pigeon replies
 * are turned into outcomes in handleReply. sendRequest posts a gzip JSON batch over HTTP, and
 * attachCompleter shuts the CameraX instance down. A target of the wrong class fails with
 * ClassCastException.
 */
package app.channel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import scanner.NoCameraException;

import core.SurfaceRequest;
import core.CountingImageReader;
import core.SurfaceProvider;
import core.RotationProvider;
import core.ImageProxy;
import core.ImageInfo;

import app.call.ChildAlertNotifier;
import app.call.CallNotifier;

import core.DeinitResolver;

import id.briladex.hrd.MainActivity;

import io.flutter.view.TextureRegistry;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import core.CameraControlInternal;
import core.CameraInternal;
import camera.FrameReader;
import camera.ImageAvailableListener;
import core.CameraRepository;

import resolve.CallbackToFutureAdapter;
import scanner.BitmapInverter;
import core.CameraXExecutors;
import scanner.FrameBitmaps;
import transport.Logging;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import outcomes.Failure;

// Shared callback object: `type` selects which behaviour an instance provides.
public final class ChannelHandler implements AsyncFunction, arch.Function, SurfaceProvider, tasks.OnSuccessListener, tasks.OnFailureListener, tasks.OnCompleteListener, ZoomSuggestionOptions.ZoomCallback, resolve.CompleterResolver, ImageAvailableListener, MethodChannel.MethodCallHandler, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {

    /**
     * Selects the behaviour for methods that switch on it. Methods that don't switch ignore it and
     * only cast target. Both fields are final, so the pairing chosen at construction holds for the
     * instance's whole life.
     */
    public final int type;
    /**
     * The object each callback delegates to or reads state from. Its class must match the one the
     * invoked method casts to.
     */
    public final Object target;

    /**
     * Builds the surface-provider form. onSurfaceRequested casts target to SurfaceProducer, so the
     * producer given here is what receives the size and supplies the surface.
     */
    public ChannelHandler(scanner.MobileScanner scanner, TextureRegistry.SurfaceProducer producer) {
        this.type = 7;
        this.target = producer;
    }

    /**
     * Type 8 instances are created in analyze and registered as the success listener of a barcode
     * scanning task, so result here is whatever that task produced for one frame.
     */
    @Override
    public void onSuccess(Object result) {
        // Type 8 forwards to the scan success handler. Every other type forwards to a
        // BarcodeListener.
        switch (this.type) {
            case 8:
                ((scanner.ScanSuccessHandler) this.target).onBarcodes(result);
                return;
            default:
                ((scanner.BarcodeListener) this.target).onBarcodes(result);
                return;
        }
    }

    /**
     * Passes input straight to the target's AsyncFunction and returns its future unchanged; any
     * exception it throws propagates to the caller.
     */
    @Override
    public ListenableFuture apply(Object input) throws Exception {
        return ((AsyncFunction) this.target).apply(input);
    }

    /**
     * Runs for each surface request. It sizes the producer to the requested resolution and then
     * provides the producer's surface back to the request.
     */
    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer) this.target;
        // Fails with NullPointerException on a null request before the producer is touched.
        request.getClass();
        // Attaches a callback built from this request before the size is set and the surface
        // fetched, so producer events after this point reach the current request.
        producer.setCallback(new scanner.PreviewSurfaceCallback(request, 8));
        Size resolution = request.resolution;
        // The producer buffer takes the exact requested dimensions; a 1280 by 720 request sets the
        // producer to 1280 by 720.
        producer.setSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = producer.getSurface();
        surface.getClass();
        // A fresh single-thread executor is created for every request. The release listener is
        // given the same surface that was handed to the request.
        request.provideSurface(surface, Executors.newSingleThreadExecutor(), new scanner.SurfaceReleaseListener(surface, 0));
    }

    /**
     * Expects message to be a list whose first element is a Long identifier. It registers a new
     * ProxyInstance under that identifier and always replies once the registration attempt has
     * run.
     */
    @Override
    public void handleCall(Object message, BasicMessageChannel.Reply reply) {
        webview.PigeonApi api = (webview.PigeonApi) this.target;
        // The null checks and the Long cast sit outside the try, so a null message, a null first
        // element or a non-Long value throws here and no reply is sent.
        message.getClass();
        Object first = ((List) message).get(0);
        first.getClass();
        // Only element 0 is read; any further list elements are ignored.
        long identifier = (Long) first;
        List wrapped;
        try {
            ((webview.PigeonInstanceManager) api.pigeonRegistrar.value).addDartCreatedInstance(identifier, new webview.ProxyInstance(api));
            // Success replies wrap null. ChannelError errors keep their own three fields, and any other
            // Throwable is reported as its class name, its toString text, and its cause plus stack
            // trace.
            wrapped = CollectionsKt.listOf((Object) null);
        } catch (Throwable th) {
            // Example: an IllegalStateException with message "x" and no cause gives the reply
            // ["IllegalStateException", "java.lang.IllegalStateException: x", "Cause: null,
            // Stacktrace: ..."].
            if (th instanceof pigeon.ChannelError) {
                pigeon.ChannelError error = (pigeon.ChannelError) th;
                wrapped = CollectionsKt.listOf(error.code, error.message, error.details);
            } else {
                wrapped = CollectionsKt.listOf(th.getClass().getSimpleName(), th.toString(),
                        "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th));
            }
        }
        // The reply is always a list, so the other side can tell success from error by its size:
        // one element for success, three for an error.
        reply.handleReply(wrapped);
    }

    /**
     * Type 19 serves the child-alert notification channel. Its DeepLinkHandler target keeps the
     * pending payload list in extra and the activity in primary. Every other type answers only
     * "capabilities" for the call notifier.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        switch (this.type) {
            case 19:
                DeepLinkHandler deepLinkHandler = (DeepLinkHandler) this.target;
                ArrayList pendingPayloads = (ArrayList) deepLinkHandler.extra;
                MainActivity mainActivity = (MainActivity) deepLinkHandler.primary;
                methodCall.getClass();
                // All named methods run inside this try, so any exception they throw, including
                // one from startActivity, becomes one error reply instead of escaping to the
                // channel.
                try {
                    String method = methodCall.method;
                    // A null method name and any name not listed below both end at notImplemented.
                    if (method != null) {
                        switch (method) {
                            case "takePending":
                                // Order matters: the pending list is read into the reply before
                                // pendingPayloads is cleared.
                                List pending = CollectionsKt.toList(pendingPayloads);
                                // Each payload is handed out once; a second takePending with
                                // nothing new queued replies with an empty list.
                                pendingPayloads.clear();
                                result.success(pending);
                                return;
                            case "initialize":
                                // Replies success with null once the channels are ensured; an
                                // exception from ensureChannels goes to the error reply.
                                ChildAlertNotifier.INSTANCE.ensureChannels(mainActivity);
                                result.success(null);
                                return;
                            case "show":
                                Object arguments = methodCall.arguments;
                                // Non-map arguments and a null entry set fall back to the empty map.
                                // Map keys and values are converted with String.valueOf, so a null
                                // becomes "null".
                                Map map = arguments instanceof Map ? (Map) arguments : null;
                                Map payload = null;
                                if (map != null) {
                                    Set<Map.Entry> entrySet = map.entrySet();
                                    if (entrySet != null) {
                                        // The initial size comes from mapCapacity of the entry
                                        // count but is raised to at least 16, so a 3-entry map
                                        // still starts with capacity 16.
                                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                                        if (capacity < 16)
                                            capacity = 16;
                                        payload = new LinkedHashMap(capacity);
                                        for (Map.Entry entry : entrySet) {
                                            payload.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                                        }
                                    }
                                }
                                if (payload == null)
                                    payload = MapsKt.emptyMap();
                                // The payload always reaches showNotification, possibly empty, and
                                // the call replies success only after it returns.
                                ChildAlertNotifier.INSTANCE.showNotification(mainActivity, payload, false);
                                result.success(null);
                                return;
                            case "takeUpdates":
                                // Reads the whole "child_alert_notifications" preference file;
                                // only the entries collected below are consumed.
                                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("child_alert_notifications", Context.MODE_PRIVATE);
                                Map<String, ?> all = sharedPreferences.getAll();
                                all.getClass();
                                LinkedHashMap updates = new LinkedHashMap();
                                // The resulting order follows the iteration order of the map
                                // returned by getAll.
                                for (Map.Entry entry : all.entrySet()) {
                                    String key = (String) entry.getKey();
                                    // A null key throws here, and the exception is turned into the
                                    // error reply.
                                    key.getClass();
                                    // Only keys that start with "update_" are
                                    // collected. Other entries in the file are left alone.
                                    if (StringsKt.startsWith(key, "update_", false)) {
                                        updates.put(entry.getKey(), entry.getValue());
                                    }
                                }
                                Iterable<Object> values = updates.values();
                                ArrayList decoded = new ArrayList();
                                for (Object value : values) {
                                    // Values that are not strings, or that decodeUpdate returns
                                    // null for, are left out of the reply.
                                    String raw = value instanceof String ? (String) value : null;
                                    LinkedHashMap update;
                                    if (raw != null) {
                                        update = DeepLinkHandler.decodeUpdate(raw);
                                    } else {
                                        update = null;
                                    }
                                    if (update != null) {
                                        decoded.add(update);
                                    }
                                }
                                // Every collected key is removed, including those whose values
                                // failed to decode, so an undecodable update is dropped and not
                                // offered again.
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                Iterator it = updates.keySet().iterator();
                                while (it.hasNext()) {
                                    edit.remove((String) it.next());
                                }
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so the reply does not wait for the disk
                                // write.
                                edit.apply();
                                result.success(decoded);
                                return;
                            case "readiness":
                                // Forwards the notifier's status map unchanged as the reply.
                                Map readiness = ChildAlertNotifier.INSTANCE.getStatusSnapshot(mainActivity);
                                result.success(readiness);
                                return;
                            case "settings":
                                // Chooses which system settings screen to open. A null or
                                // unrecognised kind opens the app's notification settings.
                                String kind = (String) methodCall.argument("kind");
                                Intent intent;
                                if (kind == null) {
                                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                                } else {
                                    switch (kind) {
                                        case "dnd":
                                            // Opens the Do Not Disturb access screen, which is not
                                            // tied to this app's package.
                                            intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                                            break;
                                        case "full_screen":
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                                // Targets this app's package through a "package:"
                                                // URI.
                                                intent = new Intent("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", Uri.parse("package:" + mainActivity.getPackageName()));
                                            } else {
                                                // No settings screen exists before Android 14.
                                                intent = null;
                                            }
                                            break;
                                        case "sound":
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                // On Android 8 and later the screen opens on one
                                                // notification channel. Its id comes from channelId
                                                // with false and whether notification policy access
                                                // is granted, so the channel shown depends on that
                                                // grant.
                                                Intent settingsIntent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                                                ChildAlertNotifier childAlertNotifier = ChildAlertNotifier.INSTANCE;
                                                mainActivity.getClass();
                                                intent = settingsIntent.putExtra("android.provider.extra.CHANNEL_ID", ChildAlertNotifier.channelId(false, ChildAlertNotifier.getNotificationManager(mainActivity).isNotificationPolicyAccessGranted()));
                                            } else {
                                                // Before Android 8 there are no notification
                                                // channels, so the app details screen is opened
                                                // instead.
                                                intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + mainActivity.getPackageName()));
                                            }
                                            break;
                                        default:
                                            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", mainActivity.getPackageName());
                                            break;
                                    }
                                }
                                // A null intent, which happens only for full_screen below Android
                                // 14, opens nothing but still replies success.
                                if (intent != null) {
                                    mainActivity.startActivity(intent);
                                }
                                result.success(null);
                                return;
                        }
                    }
                    result.notImplemented();
                    return;
                } catch (Exception e) {
                    // Replies with a fixed error code and message and null details, whichever
                    // method failed.
                    result.error("child_alert_unavailable", "Setelan notifikasi belum dapat dibuka.", null);
                    return;
                }
            default:
                CallNotifier callNotifier = (CallNotifier) this.target;
                methodCall.getClass();
                if (Intrinsics.areEqual(methodCall.method, "capabilities")) {
                    // Example reply: {platform: "android", enabled: false, notificationsAllowed:
                    // ..., fullScreenAllowed: ...}. enabled is always false here, and the other
                    // two values come from the notifier at call time.
                    result.success(MapsKt.mapOf(new Pair("platform", "android"), new Pair("enabled", Boolean.FALSE), new Pair("notificationsAllowed", callNotifier.areCallNotificationsAllowed()), new Pair("fullScreenAllowed", callNotifier.canUseFullScreenIntent2())));
                    return;
                } else {
                    result.notImplemented();
                    return;
                }
        }
    }

    /**
     * Handles one camera frame. Type 9 scans it; any other type passes the frame to the target
     * ChannelHandler, which must eventually reach a type 9 instance.
     */
    public void analyze(ImageProxy image) {
        switch (this.type) {
            case 9:
                ImageInfo imageInfo = image.imageInfo;
                scanner.MobileScanner barcodeScannerImpl = (scanner.MobileScanner) this.target;
                Image mediaImage = image.delegate.getImage();
                // A frame with no backing media image is closed and dropped with no error
                // reported.
                if (mediaImage == null) {
                    image.close();
                    return;
                }
                scanner.DetectionSpeed analyzeMode = barcodeScannerImpl.detectionSpeed;
                final scanner.ScannerCallback errorCallback = barcodeScannerImpl.mobileScannerErrorCallback;
                // In NORMAL mode scannerTimeout works as a gate. A frame that arrives while it is
                // set is closed and dropped. The first frame that gets through sets it and posts a
                // task to the main looper after detectionTimeout milliseconds, so at most one frame
                // is analyzed per delay window.
                if (analyzeMode == scanner.DetectionSpeed.NORMAL && barcodeScannerImpl.scannerTimeout) {
                    image.close();
                    return;
                }
                // The gate is set before conversion, so in NORMAL mode a frame that later fails
                // conversion or finds no scanner still blocks the following frames until the
                // delayed reset runs.
                final boolean normalMode = analyzeMode == scanner.DetectionSpeed.NORMAL;
                if (normalMode) {
                    barcodeScannerImpl.scannerTimeout = true;
                    // The reset is posted to the main looper, so scannerTimeout is cleared on the
                    // main thread. A new Handler is created for each admitted frame.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new scanner.ScannerTimeoutReset(barcodeScannerImpl, 11), barcodeScannerImpl.detectionTimeout);
                }
                // Holds the inverted bitmap, or stays empty when inversion is off. It is shared
                // with releaseFrame and the three task listeners so each can release the same
                // bitmap.
                final Ref.ObjectRef bitmapRef = new Ref.ObjectRef();
                // A single flag per frame, shared by every cleanup path below, so they all see the
                // same closed state.
                final AtomicBoolean closed = new AtomicBoolean(false);
                InputImage inputImage;
                try {
                    // Inversion converts the frame to a bitmap and inverts it, so
                    // InputImage.fromBitmap is used instead of the media image.
                    if (barcodeScannerImpl.invertImage) {
                        Bitmap bitmap = FrameBitmaps.toBitmap(image);
                        // Only the source bitmap is recycled here. The InputImage below is built
                        // from the converted bitmap kept in bitmapRef.element, which is released
                        // later by the cleanup helpers.
                        try {
                            bitmapRef.element = BitmapInverter.invert(bitmap);
                        } finally {
                            bitmap.recycle();
                        }
                        // The frame's rotation is passed on in both branches, so the scanner reads
                        // the image upright.
                        inputImage = InputImage.fromBitmap((Bitmap) bitmapRef.element, imageInfo.getRotationDegrees());
                    } else {
                        inputImage = (InputImage) barcodeScannerImpl.inputImageFactory.fromMediaImage(mediaImage, imageInfo.getRotationDegrees());
                    }
                } catch (Exception e) {
                    scanner.MobileScanner.releaseFrame(closed, bitmapRef, image);
                    String msg = e.getLocalizedMessage();
                    errorCallback.onResult(msg == null ? e.toString() : msg);
                    return;
                }
                inputImage.getClass();
                final BarcodeScanner barcodeScanner = barcodeScannerImpl.barcodeScanner;
                // With no scanner the frame is released and nothing is reported.
                if (barcodeScanner == null) {
                    scanner.MobileScanner.releaseFrame(closed, bitmapRef, image);
                    return;
                }
                try {
                    // From here on the frame stays open until the task's listeners run; analyze
                    // returns without waiting for the scan.
                    tasks.Task process = barcodeScanner.process(inputImage);
                    scanner.ScanSuccessHandler successHandler = new scanner.ScanSuccessHandler(barcodeScannerImpl, image, inputImage, closed, bitmapRef);
                    ChannelHandler channelHandler = new ChannelHandler(successHandler, 8);
                    // Listener registration uses the CompletableTask methods, so the task returned
                    // by process must be of that class.
                    tasks.CompletableTask task = (tasks.CompletableTask) process;
                    task.getClass();
                    // Running all three listeners on the main thread keeps them on the same thread
                    // as the timeout reset.
                    tasks.MainThreadExecutor executor = tasks.TaskExecutors.MAIN_THREAD;
                    // Success goes through a type 8 ChannelHandler, which forwards the result to
                    // ScanSuccessHandler. Failure and completion get their own handlers. All three
                    // run on the same executor.
                    task.addOnSuccessListener(executor, channelHandler);
                    task.addOnFailureListener(executor, new scanner.ScanFailureListener(barcodeScannerImpl, closed, bitmapRef, image));
                    task.addOnCompleteListener(executor, new scanner.ScanCompleteListener(closed, bitmapRef, image, 0));
                    return;
                } catch (Exception e) {
                    scanner.MobileScanner.releaseFrame(closed, bitmapRef, image);
                    String msg = e.getLocalizedMessage();
                    errorCallback.onResult(msg == null ? e.toString() : msg);
                    return;
                }
            default:
                ((ChannelHandler) this.target).analyze(image);
                return;
        }
    }

    /**
     * General constructor. The type must match the methods the holder will call and the class that
     * target is cast to.
     */
    public ChannelHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Sends one batch as a gzip JSON POST. The DeepLinkHandler request carries the URL in primary,
     * the batch in secondary and an optional API key in extra. Connection errors map to status
     * 500, failures while writing the body map to 400, redirects return the Location URL, 200
     * returns the server's wait time, and any other status is returned as is.
     */
    public transport.HttpResponse sendRequest(DeepLinkHandler request) throws IOException {
        try {
            transport.CctTransportBackend backend = (transport.CctTransportBackend) this.target;
            URL url = (URL) request.primary;
            String tag = Logging.getTag("CctTransportBackend");
            if (Log.isLoggable(tag, Log.INFO)) {
                Log.i(tag, String.format("Making request to: %s", url));
            }
            // The connection is not explicitly disconnected on any path; only the streams are
            // closed.
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            // The connect timeout is fixed at 30000 ms. The read timeout comes from the backend's
            // readTimeout field.
            httpURLConnection.setConnectTimeout(30000);
            // The read timeout applies to each read from the response, separate from the fixed
            // connect timeout.
            httpURLConnection.setReadTimeout(backend.readTimeout);
            httpURLConnection.setDoOutput(true);
            // Redirects are not followed, so 301, 302 and 307 reach the Location branch below and
            // are not handled by the connection itself.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
            // Declares the body as gzip; the writer below really compresses it, so this header and
            // the stream must stay in step.
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = (String) request.extra;
            // The key header is sent only when extra holds a non-null string.
            if (apiKey != null)
                httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);

            try {
                // Opening the output stream starts the connection, so a refused connection or
                // unknown host shows up here and is caught below as status 500.
                OutputStream outputStream = httpURLConnection.getOutputStream();
                try {
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                    try {
                        holder.ValueHolder encoderHolder = backend.dataEncoder;
                        transport.BatchedLogRequest eventBatch = (transport.BatchedLogRequest) request.secondary;
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        encoding.JsonDataEncoder encoderConfig = (encoding.JsonDataEncoder) encoderHolder.value;
                        // The encoder context uses the encoder configuration kept in the backend,
                        // including its null-value rule.
                        encoding.JsonValueObjectEncoderContext encoderContext = new encoding.JsonValueObjectEncoderContext(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
                        encoderContext.add(eventBatch);
                        // Closing the context and flushing its JSON writer pushes the encoded text
                        // into the gzip stream before the stream is closed.
                        encoderContext.close();
                        encoderContext.jsonWriter.flush();
                    } catch (Throwable failure) {
                        try {
                            // A close failure during error handling is attached as suppressed, so
                            // the first error is the one rethrown.
                            gzipOutputStream.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                        throw failure;
                    }
                    // Closing the gzip stream writes its trailer; without it the server gets a
                    // truncated body.
                    gzipOutputStream.close();
                } catch (Throwable failure) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                    }
                    throw failure;
                }
                if (outputStream != null)
                    outputStream.close();
            } catch (ConnectException | UnknownHostException e3) {
                Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e3);
                return new transport.HttpResponse(500, null, 0L);
            } catch (encoding.EncodingException | IOException e3) {
                Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e3);
                return new transport.HttpResponse(400, null, 0L);
            }
            // Errors from here on are not mapped to a status; they go to the outer catch and are
            // rethrown.
            int responseCode = httpURLConnection.getResponseCode();
            String statusTag = Logging.getTag("CctTransportBackend");
            if (Log.isLoggable(statusTag, Log.INFO))
                Log.i(statusTag, String.format("Status Code: %d", responseCode));

            Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
            Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
            // Example: a 302 gives an HttpResponse with code 302, the URL from the Location header
            // and a wait of 0.
            if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                if (responseCode != 200) {
                    // Example: a 503 returns code 503 with no redirect URL and a wait of 0; the
                    // body is not read.
                    return new transport.HttpResponse(responseCode, null, 0L);
                }
                InputStream inputStream = httpURLConnection.getInputStream();
                transport.HttpResponse response;
                try {
                    InputStream responseStream;
                    // The response is decompressed only when its Content-Encoding header is
                    // exactly "gzip".
                    if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")))
                        responseStream = new GZIPInputStream(inputStream);
                    else
                        responseStream = inputStream;

                    try {
                        // Only nextRequestWaitMillis is kept from the parsed response.
                        long nextRequestWaitMillis = transport.LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                        response = new transport.HttpResponse(responseCode, null, nextRequestWaitMillis);
                    } catch (Throwable failure) {
                        // Closes the decoding stream on failure and attaches close errors as
                        // suppressed, just as the request side does.
                        if (responseStream != null) {
                            try {
                                responseStream.close();
                            } catch (Throwable closeFailure) {
                                failure.addSuppressed(closeFailure);
                            }
                        }
                        throw failure;
                    }
                    if (responseStream != null) {
                        responseStream.close();
                    }
                } catch (Throwable failure) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeFailure) {
                            failure.addSuppressed(closeFailure);
                        }
                    }
                    throw failure;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                // The response is built before both streams are closed, so closing does not change
                // the returned value.
                return response;
            } else {
                return new transport.HttpResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
            }
        } catch (Throwable failure) {
            // Rethrows the original throwable unchanged, checked or not, without wrapping it.
            throw rethrowUnchecked(failure);
        }
    }

    /**
     * Because T is erased, the cast does nothing at run time and the throwable is thrown as is.
     * The method never returns normally; its return type lets a caller write throw before the
     * call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onImageAvailable(FrameReader imageReader) {
        // Each available image is counted under the reader's lock before being handed to the
        // reader's own listener.
        CountingImageReader reader = (CountingImageReader) this.target;
        synchronized (reader.lock) {
            // imageCount is incremented under the reader's lock before the image reader is passed on.
            reader.imageCount++;
        }
        // The reader's callback runs outside the lock, so it may take the lock itself.
        reader.onImageAvailable(imageReader);
    }

    /**
     * Reports a failure to the target function as one string: the localized message, or toString
     * when it is null.
     */
    @Override
    public void onFailure(Exception exc) {
        Function1 errorCallback;
        errorCallback = (Function1) this.target;
        String msg = exc.getLocalizedMessage();
        errorCallback.invoke(msg == null ? exc.toString() : msg);
    }

    /**
     * Completion fires after success and after failure, so the scanner held in target is closed
     * either way.
     */
    @Override
    public void onComplete(tasks.Task it) {
        BarcodeScanner barcodeScanner;
        barcodeScanner = (BarcodeScanner) this.target;
        it.getClass();
        barcodeScanner.close();
    }

    @Override
    public Object apply_2(Object obj) {
        // The delegate's result is cast to Void, so only null can pass through.
        return (Void) ((arch.Function) this.target).apply_2(obj);
    }

    /**
     * Turns a channel reply into an outcome. A list with more than one element is an error built
     * from elements 0 to 2; a list of size 0 or 1 is success; anything else, null included, is a
     * connection error naming the channel.
     */
    @Override
    public void handleReply(Object reply) {
        switch (this.type) {
            // Type 21 only logs: a success reply does nothing, and an error or missing reply
            // writes one log line with the identifier.
            case 21: {
                long identifier = ((refs.StrongReference) this.target).identifier;
                if (reply instanceof List) {
                    List list = (List) reply;
                    // A one-element reply such as [null] counts as success here and logs nothing.
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        new Failure(error);
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                    }
                } else {
                    // A null or non-list reply means the channel answered nothing usable, so this
                    // logs the same line as an error reply.
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", "");
                    new Failure(error);
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
                }
                return;
            }
            // Cases 22 through 27 and the default differ only in the channel name inside the
            // connection-error message; each passes exactly one outcome to its callback.
            case 22: {
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    // Example: a null reply gives a Failure with code "channel-error", the message
                    // naming this channel and empty details.
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
            case 23: {
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
            case 24: {
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
            case 25: {
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
            case 26: {
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
            case 27: {
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
            default: {
                // Every type not listed above lands here, so its connection-error message names
                // the FileChooserParams channel.
                pigeon.ReplyCallback callback = (pigeon.ReplyCallback) this.target;
                if (reply instanceof List) {
                    List list = (List) reply;
                    // Same reply rule as the cases above: size > 1 is an error of code, message
                    // and details; otherwise the callback gets success with Unit.INSTANCE.
                    if (list.size() > 1) {
                        pigeon.ChannelError error = new pigeon.ChannelError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                        callback.onResult(new outcome.Outcome(new Failure(error)));
                    } else {
                        callback.onResult(new outcome.Outcome(Unit.INSTANCE));
                    }
                } else {
                    pigeon.ChannelError error = new pigeon.ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.", "");
                    callback.onResult(new outcome.Outcome(new Failure(error)));
                }
                return;
            }
        }
    }

    @Override
    public Object attachCompleter(resolve.FutureCompleter completer) {
        core.CameraX cameraX = (core.CameraX) this.target;
        cameraX.stopFirst.stop();
        // Only a rotation provider that is already initialized is touched here.
        if (cameraX.rotationProvider.isInitialized()) {
            RotationProvider rotationProvider = (RotationProvider) cameraX.rotationProvider.getValue();
            // Holding the provider's lock while disabling keeps the listener list and the -1
            // rotation consistent for any code that reads them under the same lock.
            synchronized (rotationProvider.lock) {
                rotationProvider.orientationListener.disable();
                rotationProvider.listeners.clear();
                rotationProvider.rotation = -1;
            }
        }
        CameraRepository cameraRepository = cameraX.cameraRepository;
        ListenableFuture deinitFuture;
        // The camera map, the releasing set and the deinit future are read and changed together
        // under the repository lock.
        synchronized (cameraRepository.lock) {
            // With no cameras registered, the stored deinit future is returned, or ImmediateFuture.NULL_FUTURE if
            // none exists yet. Nothing is released in that case.
            if (cameraRepository.cameras.isEmpty()) {
                deinitFuture = cameraRepository.deinitFuture;
                if (deinitFuture == null)
                    deinitFuture = core.ImmediateFuture.NULL_FUTURE;
            } else {
                deinitFuture = cameraRepository.deinitFuture;
                // An existing deinit future is reused, so repeated shutdowns share one future and
                // a new one is built only when none is stored.
                if (deinitFuture == null) {
                    // The future is stored before the cameras are released, so every release
                    // listener created below sees it.
                    deinitFuture = CallbackToFutureAdapter.getFuture(new DeinitResolver(cameraRepository, 27));
                    cameraRepository.deinitFuture = deinitFuture;
                }
                // Move every camera to the releasing set and release it.
                cameraRepository.releasingCameras.addAll(cameraRepository.cameras.values());
                Iterator it = cameraRepository.cameras.values().iterator();
                while (it.hasNext()) {
                    CameraInternal camera = (CameraInternal) it.next();
                    // Each release listener runs on the direct executor, so it runs on whichever
                    // thread completes that camera's release.
                    camera.release().addListener(new core.CameraReleaseListener(cameraRepository, camera, 5), CameraXExecutors.directExecutor());
                }
                // The map is cleared only after the loop, because clearing while iterating would
                // break the iterator.
                cameraRepository.cameras.clear();
            }
        }
        // The completer is handed over only when deinit finishes, and the task runs on the camera
        // executor.
        deinitFuture.addListener(new app.camera.DispatchRunnable(cameraX, completer, 19), cameraX.cameraExecutor);
        // This string is only a label for the completer; the shutdown result comes through the
        // completer itself.
        return "CameraX shutdownInternal";
    }

    @Override
    public boolean setZoom(float zoomRatio) {
        scanner.MobileScannerHandler plugin = (scanner.MobileScannerHandler) this.target;
        try {
            scanner.MobileScanner barcodeScannerImpl = plugin.mobileScanner;
            // A null mobileScanner throws NullPointerException here; it is not caught, since only
            // NoCameraException is.
            barcodeScannerImpl.getClass();
            core.Camera camera = barcodeScannerImpl.camera;
            // With no camera bound, the thrown NoCameraException is caught below and setZoom
            // returns false.
            if (camera == null) {
                throw new NoCameraException();
            }
            CameraControlInternal cameraControl = camera.getCameraControl();
            // A null camera control skips the zoom but still returns true. The ratio is passed on
            // without any range check here.
            if (cameraControl != null) {
                ((core.CameraControl) cameraControl).setZoomRatio(zoomRatio);
            }
            return true;
        } catch (NoCameraException e) {
            return false;
        }
    }
}
