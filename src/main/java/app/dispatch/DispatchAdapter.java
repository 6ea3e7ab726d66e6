/*
 * One adapter object holds an untyped payload and an integer kind, and implements several
 * unrelated callback interfaces so that a single class can stand in for many small callbacks. Most
 * methods switch on kind, cast payload to the type that kind implies and perform one action:
 * buffering camera frames, database cleanup or upload scheduling, forwarding player events,
 * finishing tasks, linking futures, answering channel calls, or decoding channel replies.
 * onImageAvailable and toClampedIndex ignore kind and always cast payload to a fixed type. Default
 * branches cast without checking, so the kind given at construction must belong to the method that
 * will later be invoked. Both fields are final, so an instance cannot change after it is built.
 */
package app.dispatch;

import analytics.AnalyticsListener;
import analytics.EventTime;
import analytics.MetricsCollector;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import bridge.InstanceManager;
import bridge.PendingKeyReply;

import camera.CaptureResultInfo;
import camera.ExposureState;
import camera.FocusState;
import camera.FrameReader;
import camera.ImageAvailableListener;
import camera.WhiteBalanceState;

import capture.CaptureSession;


import common.DirectExecutor;
import common.Logging;

import core.Coordinator;

import extractor.PositionIndexer;
import extractor.StreamMetadata;

import frames.CaptureFrameInfo;

import functions.Selector;

import futures.SourceFuture;

import geocoding.GeocoderApi;
import geocoding.GeocoderProxy;

import guard.CriticalSection;

import handlers.CompletionHandler;

import imaging.Frame;
import imaging.FrameInfo;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import jobs.Job;


import loading.LoadData;

import messaging.PendingTask;
import messaging.UploadWorker;
import messaging.WakefulIntents;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

import outcomes.Failure;
import outcome.Outcome;

import pigeon.ChannelError;
import pigeon.GeoBounds;
import pigeon.ReplyCallback;

import playback.DecoderCounters;
import playback.PlayerState;

import player.AudioSettings;
import player.Metadata;
import player.PlaybackError;
import player.PlayerListener;
import player.Tracks;

import propagation.FutureLinks;

import refs.StrongReference;

import resolve.Completer;
import resolve.FutureResolver;

import source.LoadInfo;

import store.EventStore;

import tasks.OnCompleteListener;
import tasks.Task;

import text.CueGroup;

import transport.Destination;

import util.ListenerEvent;
import util.MathUtil;

import work.StoreTask;
import io.flutter.plugin.common.BasicMessageChannel;
import core.OnRemoveCallback;
import kotlin.collections.CollectionsKt;

public final class DispatchAdapter implements CriticalSection, OnCompleteListener, FutureResolver, ImageAvailableListener, ListenerEvent, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, PositionIndexer {
    /**
     * Object the chosen branch acts on; its runtime type follows from kind, e.g. a CaptureSession
     * for onImageAvailable or a ReplyCallback for kinds 20, 21, 23, 24 and 26.
     */
    public final Object payload;
    /**
     * One number space is shared by all switching methods, so a value's meaning depends on which
     * method is called; e.g. 18 sends accept() to its default branch.
     */
    public final int kind;

    /**
     * Keeps only loadData under kind 18 and ignores eventTime, loadInfo, error and canceled; a
     * later accept() then reaches the default branch and records loadData.dataType on the
     * collector.
     */
    public DispatchAdapter(EventTime eventTime, LoadInfo loadInfo, LoadData loadData, IOException error, boolean canceled) {
        this.kind = 18;
        this.payload = loadData;
    }

    public DispatchAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * eventTime is dropped, so the instance behaves exactly like one built with the two-argument
     * constructor.
     */
    public DispatchAdapter(EventTime eventTime, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Keeps a frame only if its capture result shows focus locked or passively focused and both
     * exposure and white balance converged; any other frame is closed at once and not queued.
     */
    @Override
    public void onImageAvailable(FrameReader imageReader) {
        CaptureSession holder = (CaptureSession) payload;
        Object evicted = null;
        try {
            Frame image = imageReader.acquireLatestImage();
            // A null frame ends the call with nothing queued or closed.
            if (image == null) return;
            Coordinator output = holder.frameBuffer;
            // getClass() is called only for its effect of throwing NullPointerException when
            // frameBuffer is null.
            output.getClass();
            FrameInfo result = image.getInfo();
            // Only frame info of type CaptureFrameInfo carries a capture result; any other info
            // yields null, which the next check treats as not ready.
            CaptureResultInfo captureResult = (result instanceof CaptureFrameInfo) ? ((CaptureFrameInfo) result).result : null;
            if (captureResult == null ||
                    !(captureResult.getFocusState() == FocusState.LOCKED_FOCUSED || captureResult.getFocusState() == FocusState.PASSIVE_FOCUSED)
                    || captureResult.getExposureState() != ExposureState.CONVERGED
                    || captureResult.getWhiteBalanceState() != WhiteBalanceState.CONVERGED) {
                ((OnRemoveCallback) output.callback).getClass();
                // Closed here because a rejected frame never reaches the queue.
                image.close();
                return;
            }
            // At most three frames are kept; the oldest one is taken out to make room.
            synchronized (output.lock) {
                // With three frames already queued, one is polled before the new frame goes to the
                // front, so the size runs 1, 2, 3, 3, 3 as frames arrive.
                if (((ArrayDeque) output.queue).size() >= 3) {
                    evicted = output.pollOldest();
                }
                ((ArrayDeque) output.queue).addFirst(image);
            }
            // The evicted frame is closed after the lock is released, and only when a callback is
            // set and something was actually evicted.
            if (((OnRemoveCallback) output.callback) != null && evicted != null) ((Frame) evicted).close();
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught; it is logged when error logging is enabled and
            // the call then returns normally.
            if (Logging.isErrorEnabled()) Log.e("CXCP", "Failed to acquire latest image");
        }
    }

    /**
     * Kind 0 clears dropped-event rows and stamps the metrics upload time together; any other kind
     * schedules each destination the store query returns. Both paths return null.
     */
    @Override
    public Object runCleanup() {
        switch (kind) {
            case 0 -> {
                EventStore dbClient = ((StoreTask) payload).store;
                SQLiteDatabase db = dbClient.getDatabase();
                // Both statements commit together: if either throws, endTransaction runs without
                // the success flag and the whole transaction is rolled back.
                db.beginTransaction();
                try {
                    db.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The clock reading is concatenated into the SQL as a number, e.g. a reading
                    // of 5000 gives SET last_metrics_upload_ms=5000.
                    db.compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + dbClient.clock.getTime())
                            .execute();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
            default -> {
                UploadWorker controller = (UploadWorker) payload;
                for (Destination d : (Iterable<Destination>) controller.eventStore.query(new Selector(8))) {
                    // Each destination from the Selector(8) query is scheduled with the same
                    // arguments, 1 and false.
                    controller.scheduler.schedule(d, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * Kinds 9 to 14 call one PlayerListener method with the payload, kind 12 first unwrapping
     * metadata from a PlayerState; 16, 17 and the default instead update fields on a
     * MetricsCollector.
     */
    @Override
    public void accept(Object session) {
        switch (kind) {
            case 9 -> ((PlayerListener) session).onMetadata(((Metadata) payload));
            case 10 -> ((PlayerListener) session).onAudioSettings(((AudioSettings) payload));
            case 11 -> ((PlayerListener) session).onCueGroup(((CueGroup) payload));
            case 12 -> ((PlayerListener) session).onMetadata(((PlayerState) payload).info.metadata);
            case 13 -> ((PlayerListener) session).onTracks(((Tracks) payload));
            case 14 -> ((PlayerListener) session).onCueList(((List) payload));
            // Only stores the error on the collector; nothing further happens in this branch.
            case 16 -> ((MetricsCollector) ((AnalyticsListener) session)).pendingError = ((PlaybackError) payload);
            case 17 -> {
                MetricsCollector collector = (MetricsCollector) ((AnalyticsListener) session);
                DecoderCounters counters = (DecoderCounters) payload;
                // Added rather than assigned, so totals build up across calls; e.g. two events
                // with 2 and 3 dropped buffers raise droppedFrames by 5.
                collector.droppedFrames += counters.droppedBuffers;
                collector.skippedFrames += counters.skippedBuffers;
            }
            default -> {
                MetricsCollector collector = (MetricsCollector) ((AnalyticsListener) session);
                LoadData loadData = (LoadData) payload;
                // Null check by effect: getClass() throws NullPointerException if the collector is
                // null.
                collector.getClass();
                collector.loadDataType = loadData.dataType;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task argument is not read; kind alone decides. Kind 3 completes the wakeful intent,
        // kind 4 sets the source result to null, and any other kind cancels the future with
        // mayInterruptIfRunning false, so a running task is not interrupted.
        switch (kind) {
            case 3 -> WakefulIntents.complete((Intent) payload);
            case 4 -> ((PendingTask) payload).source.trySetResult(null);
            default -> ((ScheduledFuture) payload).cancel(false);
        }
    }

    /**
     * Connects the completer to a job (kind 6) or to a source future (default) and returns a
     * descriptive label; the default label embeds the source's toString.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        switch (kind) {
            case 6 -> {
                ((Job) payload).onCompletion(new CompletionHandler(completer, 10));
                return "Job.asListenableFuture";
            }
            default -> {
                SourceFuture source = (SourceFuture) payload;
                FutureLinks.link(false, source, completer, DirectExecutor.get());
                return "nonCancellationPropagating[" + source + "]";
            }
        }
    }

    /**
     * Registers a new object in the instance manager under the identifier in the first list
     * element, then replies with a single null on success or a three-element error list.
     */
    @Override
    public void handleCall(Object message, BasicMessageChannel.Reply callback) {
        switch (kind) {
            case 22 -> {
                GeocoderApi api = (GeocoderApi) payload;
                // Null check by effect: throws NullPointerException before any reply is built.
                message.getClass();
                List wrapped;
                // Element 0 must be a Long; a wrong type or an empty list throws here, before the
                // try, so no reply is sent.
                long identifier = ((Long) ((List) message).get(0)).longValue();
                try {
                    InstanceManager instanceManager = api.registrar.instanceManager;
                    api.getClass();
                    GeocoderProxy geocoder = new GeocoderProxy(api);
                    instanceManager.checkState();
                    instanceManager.addInstance(identifier, geocoder);
                    // A list holding one null element signals success.
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable e) {
                    // A ChannelError keeps its own code, message and details; any other throwable
                    // becomes its simple class name, its toString, and a string with its cause and
                    // stack trace.
                    if (e instanceof ChannelError) {
                        ChannelError error = (ChannelError) e;
                        wrapped = CollectionsKt.listOf(error.code, error.message, error.details);
                    } else {
                        wrapped = CollectionsKt.listOf(e.getClass().getSimpleName(), e.toString(),
                                "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
                    }
                }
                callback.handleReply(wrapped);
            }
            default -> {
                GeocoderApi api = (GeocoderApi) payload;
                message.getClass();
                List wrapped;
                long identifier = ((Long) ((List) message).get(0)).longValue();
                // Elements 1 to 4 are lower-left latitude, lower-left longitude, upper-right
                // latitude and upper-right longitude; unboxing throws if any is null or not a
                // Double.
                double lowerLeftLatitude = (Double) ((List) message).get(1);
                double lowerLeftLongitude = (Double) ((List) message).get(2);
                double upperRightLatitude = (Double) ((List) message).get(3);
                double upperRightLongitude = (Double) ((List) message).get(4);
                try {
                    InstanceManager instanceManager = api.registrar.instanceManager;
                    GeoBounds bounds = new GeoBounds(lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude);
                    instanceManager.checkState();
                    instanceManager.addInstance(identifier, bounds);
                    wrapped = CollectionsKt.listOf((Object) null);
                } catch (Throwable e) {
                    if (e instanceof ChannelError) {
                        ChannelError error = (ChannelError) e;
                        wrapped = CollectionsKt.listOf(error.code, error.message, error.details);
                    } else {
                        wrapped = CollectionsKt.listOf(e.getClass().getSimpleName(), e.toString(),
                                "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
                    }
                }
                callback.handleReply(wrapped);
            }
        }
    }

    /**
     * Scales a position in microseconds by the stream's rate and clamps the result to a valid index.
     */
    @Override
    public long toClampedIndex(long positionUs) {
        StreamMetadata metadata = (StreamMetadata) payload;
        // Multiplies before dividing so no fraction is lost early; e.g. 2,500,000 us at a
        // sampleRate of 44100 gives 110,250, then is clamped into 0 to totalSamples - 1, and a
        // negative position becomes 0.
        return MathUtil.clamp(positionUs * metadata.sampleRate / 1000000, 0, metadata.totalSamples - 1);
    }

    /**
     * A List with more than one element is an error built from its first three entries, a shorter
     * List is success, and a non-List reply means the channel could not be reached; kind 19 and
     * the default branch handle replies differently.
     */
    @Override
    public void handleReply(Object reply) {
        switch (kind) {
            case 19 -> {
                // Kind 19 only logs on failure; a successful reply does nothing.
                long identifier = ((StrongReference) payload).identifier;
                List listReply;
                if (reply instanceof List) {
                    listReply = (List) reply;
                    // An error reply needs at least three String entries, in the order code,
                    // message, details.
                    if (listReply.size() > 1) {
                        ChannelError e = new ChannelError(
                                (String) listReply.get(0),
                                (String) listReply.get(1),
                                (String) listReply.get(2));
                        new Failure(e);
                        Log.e("PigeonProxyApiRegistrar",
                                "Failed to remove Dart strong reference with identifier: " + identifier);
                    }
                } else {
                    // Any non-List reply, null included, is treated as a lost connection to the
                    // named channel.
                    ChannelError e = new ChannelError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "");
                    new Failure(e);
                    Log.e("PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: " + identifier);
                }
            }
            case 20 -> {
                // Kinds 20, 21, 23, 24 and 26 decode replies identically and differ only in the
                // channel named in the connection error; each passes an Outcome holding a Failure
                // or Unit to the callback.
                ReplyCallback callback = (ReplyCallback) payload;
                List listReply;
                if (reply instanceof List) {
                    listReply = (List) reply;
                    if (listReply.size() > 1) {
                        ChannelError e = new ChannelError(
                                (String) listReply.get(0),
                                (String) listReply.get(1),
                                (String) listReply.get(2));
                        callback.onResult(new Outcome(new Failure(e)));
                    } else {
                        // Success carries no value, only the shared Unit instance.
                        callback.onResult(new Outcome(Unit.INSTANCE));
                    }
                } else {
                    ChannelError e = new ChannelError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Address.pigeon_newInstance'.",
                            "");
                    callback.onResult(new Outcome(new Failure(e)));
                }
            }
            case 21 -> {
                // Same decoding as kind 20, naming the Build channel on connection failure.
                ReplyCallback callback = (ReplyCallback) payload;
                List listReply;
                if (reply instanceof List) {
                    listReply = (List) reply;
                    if (listReply.size() > 1) {
                        ChannelError e = new ChannelError(
                                (String) listReply.get(0),
                                (String) listReply.get(1),
                                (String) listReply.get(2));
                        callback.onResult(new Outcome(new Failure(e)));
                    } else {
                        callback.onResult(new Outcome(Unit.INSTANCE));
                    }
                } else {
                    ChannelError e = new ChannelError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Build.pigeon_newInstance'.",
                            "");
                    callback.onResult(new Outcome(new Failure(e)));
                }
            }
            case 23 -> {
                // Same decoding as kind 20, naming the Geocoder channel on connection failure.
                ReplyCallback callback = (ReplyCallback) payload;
                List listReply;
                if (reply instanceof List) {
                    listReply = (List) reply;
                    if (listReply.size() > 1) {
                        ChannelError e = new ChannelError(
                                (String) listReply.get(0),
                                (String) listReply.get(1),
                                (String) listReply.get(2));
                        callback.onResult(new Outcome(new Failure(e)));
                    } else {
                        callback.onResult(new Outcome(Unit.INSTANCE));
                    }
                } else {
                    ChannelError e = new ChannelError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Geocoder.pigeon_newInstance'.",
                            "");
                    callback.onResult(new Outcome(new Failure(e)));
                }
            }
            case 24 -> {
                // Same decoding as kind 20, naming the GeographicBounds channel on connection
                // failure.
                ReplyCallback callback = (ReplyCallback) payload;
                List listReply;
                if (reply instanceof List) {
                    listReply = (List) reply;
                    if (listReply.size() > 1) {
                        ChannelError e = new ChannelError(
                                (String) listReply.get(0),
                                (String) listReply.get(1),
                                (String) listReply.get(2));
                        callback.onResult(new Outcome(new Failure(e)));
                    } else {
                        callback.onResult(new Outcome(Unit.INSTANCE));
                    }
                } else {
                    ChannelError e = new ChannelError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeographicBounds.pigeon_newInstance'.",
                            "");
                    callback.onResult(new Outcome(new Failure(e)));
                }
            }
            case 26 -> {
                // Same decoding as kind 20, naming the Locale channel on connection failure.
                ReplyCallback callback = (ReplyCallback) payload;
                List listReply;
                if (reply instanceof List) {
                    listReply = (List) reply;
                    if (listReply.size() > 1) {
                        ChannelError e = new ChannelError(
                                (String) listReply.get(0),
                                (String) listReply.get(1),
                                (String) listReply.get(2));
                        callback.onResult(new Outcome(new Failure(e)));
                    } else {
                        callback.onResult(new Outcome(Unit.INSTANCE));
                    }
                } else {
                    ChannelError e = new ChannelError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Locale.pigeon_newInstance'.",
                            "");
                    callback.onResult(new Outcome(new Failure(e)));
                }
            }
            default -> {
                // Key-event reply: handled starts false and stays false for a null reply or a JSON
                // error, and the responder is called in both cases.
                PendingKeyReply pendingReply = (PendingKeyReply) payload;
                boolean handled = false;
                if (reply != null) {
                    try {
                        // getBoolean throws JSONException when the key is missing or not a
                        // boolean; that is logged and handled remains false.
                        handled = ((JSONObject) reply).getBoolean("handled");
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                pendingReply.responder.onHandled(handled);
            }
        }
    }
}
