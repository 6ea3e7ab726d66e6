/*
 * Runs one deferred action against an owner object and a payload, picking the action by an integer
 * type code fixed at construction. run() casts the owner and payload to the types that code
 * expects and then calls into them, so a mismatched pair fails with ClassCastException when the
 * task runs. The instance holds no mutable state of its own; every effect lands on the owner or on
 * objects reachable from it. The actions cover camera registry and user bookkeeping, player state
 * and analytics updates, network type detection, wake lock release, future completion and parser
 * plumbing. One action builds and starts a second instance on a new thread, so tasks can be
 * chained.
 */
package app.task;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import events.EventDispatcher;
import analytics.EventCallback;
import analytics.EventTime;
import analytics.MetricsHandler;

import app.camera.DisposeTask;
import engine.ComponentListener;
import media.SessionConnector;
import app.norreren.Logger;
import core.Threads;

import media.AudioManagers;


import camerastate.CameraKey;
import camerastate.CameraStateEvent;

import cameracore.CameraRequest;
import cameracore.CameraUser;
import cameracore.ManagedSurface;
import cameracore.RegistryCleaner;
import cameracore.RequestSource;
import cameracore.UserTracker;

import checks.Conditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import consumers.CameraEventConsumer;

import engine.AttributesUpdate;
import engine.CompositeTimeline;
import playback.DecoderCounters;
import engine.ErrorEvent;
import engine.InfoUpdate;
import engine.ListenerNotifier;
import engine.PlaybackSnapshot;
import engine.PlayerCore;
import engine.PlayerHost;
import engine.PlayerWrapper;

import eventmodel.EventPayload;

import events.EventConsumer;

import function.StateTransform;

import holder.ValueHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import media.playback.PeriodKey;

import mediamodel.MediaTimeline;
import mediamodel.PeriodInfo;
import player.PlaybackError;

import messaging.IntentHandler;
import messaging.ResultSource;

import network.NetworkReceiver;

import org.apache.tika.parser.external.ExternalParser;
import org.apache.tika.pipes.async.AsyncProcessor;
import org.apache.tika.pipes.pipesiterator.TotalCounter;

import player.AudioSetupCallback;
import player.LooperExecutor;
import player.NetworkCallbacks;
import player.NetworkTypeObserver;
import player.StateUpdate;
import player.WakeLockTask;

import queue.QueuedItem;
import queue.TaskQueue;

import registry.CameraRegistry;

import support.StateHolder;
import support.TypefaceReceiver;

import tasks.TaskCompletionSource;
import androidx.media3.common.Format;

/**
 * Immutable task that can be handed to any executor, handler or thread; running it again repeats
 * the action.
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
    /**
     * Selects the branch in run(); codes 0 to 28 each have their own case, and every other value
     * falls through to the error-metrics default.
     */
    public final int taskType;

    /**
     * Takes the owner, payload and code as given, with no checks; a wrong pairing only surfaces
     * later when run() casts them.
     */
    public TaskRunnable(Object owner, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The host argument is ignored. This constructor only fixes the type at 18 with a format
     * payload.
     */
    public TaskRunnable(ComponentListener bridge, Format format, PlayerHost host) {
        this.taskType = 18;
        this.owner = bridge;
        this.payload = format;
    }

    /**
     * Handles code 19: sends a disabled-style analytics event with the decoder counters, then
     * clears the player's current format so that later reads see none.
     */
    private final void notifyDisabled() {
        ComponentListener bridge = (ComponentListener) this.owner;
        DecoderCounters stats = (DecoderCounters) this.payload;
        // Empty block: only synchronizes on the counters before they are handed on.
        synchronized (stats) {
        }
        PlayerWrapper wrapper = bridge.player;
        PlayerCore core = wrapper.core;
        EventDispatcher collector = core.analytics;
        // The event time is built for the period the tracker currently holds, not for the newest
        // timeline position.
        EventTime eventTime = collector.createEventTime((PeriodKey) collector.periodTracker.currentPeriod);
        collector.sendEvent(eventTime, 1020, new EventCallback(eventTime, stats, 17));
        // This runs after the event is sent, so the callback is created while the format is still
        // set.
        core.currentFormat = null;
    }

    @Override
    public final void run() {
        // Both fields are read once into locals, and each case casts them to its own types.
        Object argument = this.payload;
        Object target = this.owner;
        switch (this.taskType) {
            case 0:
                ((TypefaceReceiver) target).applyTypeface((Typeface) argument);
                return;
            case 1:
                ((EventConsumer) target).consume((EventPayload) argument);
                return;
            case 2:
                // Code 2 drops every registry entry whose id matches one of the given keys, even
                // entries that are distinct key objects sharing that id.
                RegistryCleaner cleaner = (RegistryCleaner) target;
                Set<CameraKey> keys = (Set<CameraKey>) argument;
                CameraRegistry cameraRegistry = cleaner.registry;
                // Must be called on the main thread, and the check comes before the registry lock
                // is taken.
                Threads.checkMainThread();
                synchronized (cameraRegistry.lock) {
                    for (CameraKey key : keys) {
                        Iterable keySet = ((HashMap) cameraRegistry.entries).keySet();
                        // Matches are collected first and removed in a second loop, because
                        // removing from the HashMap while iterating its key set would throw
                        // ConcurrentModificationException.
                        ArrayList staleKeys = new ArrayList();
                        for (Object entryKey : keySet) {
                            if (((CameraKey) entryKey).id.equals(key.id)) {
                                staleKeys.add(entryKey);
                            }
                        }
                        for (Object staleKey : staleKeys) {
                            ((HashMap) cameraRegistry.entries).remove((CameraKey) staleKey);
                        }
                    }
                }
                return;
            case 3:
                CameraUser cameraUser = (CameraUser) target;
                androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) argument;
                // observeForever keeps the observer attached regardless of any lifecycle, so it
                // stays until something removes it explicitly.
                cameraUser.getInfo().getStateData().observeForever(observer);
                return;
            case 4:
                ((RequestSource) target).getProcessor().process((CameraRequest) argument);
                return;
            case 5:
                UserTracker tracker = (UserTracker) target;
                CameraUser removedUser = (CameraUser) argument;
                // Removal and the empty check happen under one lock, so two users leaving at once
                // cannot both see a non-empty set and skip the completion.
                synchronized (tracker.lock) {
                    tracker.activeUsers.remove(removedUser);
                    // Only removing the last active user completes the release with null and
                    // clears both completer and future; a duplicate or unknown user leaves the
                    // state as it was.
                    if (tracker.activeUsers.isEmpty()) {
                        tracker.releaseCompleter.complete(null);
                        tracker.releaseCompleter = null;
                        tracker.releaseFuture = null;
                    }
                }
                return;
            case 6:
                ManagedSurface surface = (ManagedSurface) target;
                String stackTrace = (String) argument;
                try {
                    // Blocks until the surface's termination future finishes; a normal finish
                    // lowers the shared used count by one and logs both counts.
                    surface.terminationFuture.get();
                    surface.logCounts(ManagedSurface.usedCount.decrementAndGet(), ManagedSurface.totalCount.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    // The captured stack trace from the payload is logged before throwing, so the
                    // log shows where the surface came from.
                    Logger.log("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    // The closed flag and use count are read under the surface lock, so the
                    // message reports a consistent pair; the original exception is kept as the
                    // cause.
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[]{surface, surface.closed, Integer.valueOf(surface.useCount)}), e);
                    }
                }
            case 7:
                Context context = (Context) target;
                AudioSetupCallback setupCallback = (AudioSetupCallback) argument;
                // Stores the system audio manager in a static field before calling back, so the
                // callback can rely on it being set.
                AudioManagers.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                setupCallback.onReady();
                return;
            case 8:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // Passing false tells the job scheduler that the job is done and should not be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 9:
                TaskQueue taskQueue = (TaskQueue) target;
                QueuedItem queuedItem = (QueuedItem) argument;
                // The item is always queued first; it is drained right away only when the queue
                // state is zero or higher, and a negative state leaves it pending.
                taskQueue.pending.add(queuedItem);
                if (taskQueue.state >= 0) {
                    taskQueue.drain();
                }
                return;
            case 10:
                StateHolder stateHolder = (StateHolder) target;
                // The transform gets the current state, and its result replaces that state before
                // any notification goes out.
                Object newState = ((StateTransform) argument).transform(stateHolder.state);
                stateHolder.state = newState;
                StateUpdate stateUpdate = new StateUpdate(stateHolder, newState, 1);
                LooperExecutor executor = (LooperExecutor) stateHolder.executor;
                // The update is posted only while the executor's looper thread is alive; otherwise
                // the new state is stored but no one is notified.
                if (executor.handler.getLooper().getThread().isAlive()) {
                    executor.execute(stateUpdate);
                }
                return;
            case 11:
                NetworkTypeObserver networkObserver = (NetworkTypeObserver) target;
                Context receiverContext = (Context) argument;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver is created with the observer and registered for connectivity change
                // broadcasts on the given context.
                receiverContext.registerReceiver(new NetworkReceiver(networkObserver, 1), intentFilter);
                return;
            case 12:
                NetworkReceiver networkReceiver = (NetworkReceiver) target;
                Context connectivityContext = (Context) argument;
                NetworkTypeObserver typeObserver = (NetworkTypeObserver) networkReceiver.observer;
                ConnectivityManager connectivityManager = (ConnectivityManager) connectivityContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Maps the active connection to the observer's network type codes; 0 stays for unknown.
                int networkType = 0;
                // With no connectivity manager the code stays 0 and is reported as is.
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            // No active network, or one that is not connected, gives code 1.
                            networkType = 1;
                        } else {
                            // The mobile types (TYPE_MOBILE, TYPE_MOBILE_DUN and
                            // TYPE_MOBILE_HIPRI) are refined by subtype.
                            int type = activeNetworkInfo.getType();
                            if (type == ConnectivityManager.TYPE_WIFI) {
                                networkType = 2;
                            } else if (type == ConnectivityManager.TYPE_WIMAX) {
                                networkType = 5;
                            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                                networkType = 7;
                            } else if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                                // Any non-mobile type not matched above, such as Bluetooth, gives
                                // code 8.
                                networkType = 8;
                            } else {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        networkType = 3;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        networkType = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        networkType = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        networkType = 2;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_NR:
                                        // Below API 29, NR leaves the code at 0.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            networkType = 9;
                                        }
                                        break;
                                    default:
                                        // Unlisted mobile subtypes, including unknown ones, give
                                        // code 6.
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    } catch (SecurityException unused) {
                        // Without permission the type stays unknown.
                    }
                }
                // Below API 31, or for any code other than 5, the code goes straight to the
                // observer. For example, LTE on API 30 reports 5, while LTE or WiMAX on API 31
                // reports nothing here and registers network callbacks instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || networkType != 5) {
                    typeObserver.onNetworkTypeChanged(networkType);
                    return;
                } else {
                    NetworkCallbacks.register(connectivityContext, typeObserver);
                    return;
                }
            case 13:
                WakeLockTask wakeLockTask = (WakeLockTask) target;
                AtomicBoolean releaseRequested = (AtomicBoolean) argument;
                ValueHolder lockHolder = wakeLockTask.holder;
                // Release happens only if the flag is set when this task runs; the actual release
                // runs on a new named thread as a code 14 task.
                if (releaseRequested.get()) {
                    new Thread(new TaskRunnable(lockHolder, releaseRequested, 14), "ExoPlayer:WakeLockManager").start();
                }
                return;
            case 14:
                ValueHolder wakeLockHolder = (ValueHolder) target;
                AtomicBoolean releaseFlag = (AtomicBoolean) argument;
                // The flag is checked again under the holder's lock, so a reset made while the
                // thread was starting keeps the wake lock held.
                synchronized (wakeLockHolder) {
                    if (releaseFlag.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) wakeLockHolder.value;
                        // A holder with no wake lock yet is skipped, not treated as an error.
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            case 15:
                ValueHolder connectorHolder = (ValueHolder) target;
                PlaybackError error = (PlaybackError) argument;
                ((SessionConnector) connectorHolder.value).dispatcher.dispatchError(error);
                return;
            case 16:
                ComponentListener attributesBridge = (ComponentListener) target;
                AttributesUpdate attributesUpdate = (AttributesUpdate) argument;
                PlayerWrapper attributesPlayer = attributesBridge.player;
                // Sends the attributes update to every listener in the core's registry.
                ListenerNotifier.dispatch(attributesPlayer.core.listenerRegistry, attributesUpdate);
                return;
            case 17:
                ComponentListener errorBridge = (ComponentListener) target;
                PlaybackError playerError = (PlaybackError) argument;
                PlayerWrapper errorPlayer = errorBridge.player;
                PlayerCore errorCore = errorPlayer.core;
                // The error is stored on the core before the listener event is queued, so
                // listeners that read it back see the new error.
                errorCore.playerError = playerError;
                // Queued under event code 25 with the error wrapped; queueEvent only enqueues, and
                // dispatch happens when the listener set is flushed.
                errorCore.listeners.queueEvent(25, new ErrorEvent(playerError));
                return;
            case 18:
                ComponentListener formatBridge = (ComponentListener) target;
                Format format = (Format) argument;
                PlayerWrapper formatPlayer = formatBridge.player;
                PlayerCore formatCore = formatPlayer.core;
                // The format is stored first, so the analytics event that follows observes it as
                // current.
                formatCore.currentFormat = format;
                EventDispatcher formatCollector = formatCore.analytics;
                // Unlike code 19, this uses the collector's current event time rather than one
                // built for the tracked period.
                formatCollector.sendEvent(formatCollector.currentEventTime(), 1017, new EventCallback(2));
                return;
            case 19:
                notifyDisabled();
                return;
            case 20:
                DisposeTask disposeTask = (DisposeTask) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;
                // The latch is counted down in finally, so a waiter is released even when disposal
                // throws; the exception still propagates.
                try {
                    disposeTask.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            case 21:
                ((IntentHandler) target).handle((Intent) argument);
                return;
            case 22:
                ResultSource resultSource = (ResultSource) target;
                TaskCompletionSource taskResult = (TaskCompletionSource) argument;
                try {
                    // Exactly one of result or exception is set on the completion source,
                    // depending on whether compute() returns or throws.
                    taskResult.setResult(resultSource.compute());
                    return;
                } catch (Exception e) {
                    taskResult.setException(e);
                    return;
                }
            case 23:
                // Feeds the stream into the external process's input through the parser's static
                // helper.
                ExternalParser.sendInput((Process) target, (InputStream) argument);
                return;
            case 24:
                // Passes the counter to the processor's static counting helper.
                AsyncProcessor.countTotal((AsyncProcessor) target, (TotalCounter) argument);
                return;
            case 25:
                ((CameraEventConsumer) target).accept((CameraStateEvent) argument);
                return;
            case 26:
                PlayerCore playerCore = (PlayerCore) target;
                InfoUpdate infoUpdate = (InfoUpdate) argument;
                // Subtracts this update's acknowledgements from the pending count. For example, 3
                // pending with an update carrying 2 leaves 1 and skips applying it; a later update
                // carrying 1 reaches 0 and is applied.
                int remainingAcks = playerCore.pendingAcks -= infoUpdate.operationAcks;
                // A discontinuity is recorded even when the update is not applied yet, and a later
                // one overwrites the reason.
                if (infoUpdate.hasDiscontinuity) {
                    playerCore.discontinuityReason = infoUpdate.discontinuityReason;
                    playerCore.hasPendingDiscontinuity = true;
                }
                // Applies the update only once every pending operation has been acknowledged.
                if (remainingAcks == 0) {
                    MediaTimeline timeline = infoUpdate.newSnapshot.timeline;
                    // When the timeline goes from non-empty to empty, the masked window index and
                    // position are reset to -1 and 0.
                    if (!playerCore.playbackSnapshot.timeline.isEmpty() && timeline.isEmpty()) {
                        playerCore.maskingWindowIndex = -1;
                        playerCore.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List childTimelines = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        // Each child timeline is paired by index with a source holder, so the two
                        // counts have to match.
                        Conditions.require(childTimelines.size() == playerCore.sourceHolders.size());
                        for (int index = 0; index < childTimelines.size(); index++) {
                            playerCore.sourceHolders.get(index).timeline = (MediaTimeline) childTimelines.get(index);
                        }
                    }
                    boolean positionDiscontinuity;
                    int windowIndex = -1;
                    // Index and position keep these initial values unless a real position
                    // discontinuity is found below.
                    long positionMs = -9223372036854775807L;
                    if (playerCore.hasPendingDiscontinuity) {
                        boolean bothEmpty = infoUpdate.newSnapshot.timeline.isEmpty() && playerCore.playbackSnapshot.timeline.isEmpty();
                        boolean samePeriod = infoUpdate.newSnapshot.periodId.equals(playerCore.playbackSnapshot.periodId);
                        boolean samePosition = infoUpdate.newSnapshot.contentPosition == playerCore.playbackSnapshot.reportedPosition;
                        // A pending discontinuity counts only if the timelines are not both empty
                        // and either the period or the position changed. For example, the same
                        // period at the same position clears the flag without reporting a jump.
                        positionDiscontinuity = !(bothEmpty || (samePeriod && samePosition));
                        if (positionDiscontinuity) {
                            windowIndex = playerCore.currentWindowIndex();
                            // For non-ad periods in a non-empty timeline, the position adds the
                            // period's positionInWindowUs from the new timeline to the content
                            // position; ads and empty timelines use the content position alone.
                            if (!timeline.isEmpty() && !infoUpdate.newSnapshot.periodId.isAd()) {
                                PlaybackSnapshot newSnapshot = infoUpdate.newSnapshot;
                                PeriodKey periodKey = newSnapshot.periodId;
                                long contentPosition = newSnapshot.contentPosition;
                                Object periodUid = periodKey.uid;
                                PeriodInfo period = playerCore.period;
                                timeline.getPeriod(periodUid, period);
                                positionMs = contentPosition + period.positionInWindowUs;
                            } else {
                                positionMs = infoUpdate.newSnapshot.contentPosition;
                            }
                        }
                    } else {
                        positionDiscontinuity = false;
                    }
                    // The pending flag is cleared whether or not a discontinuity was reported, so
                    // the next batch starts fresh.
                    playerCore.hasPendingDiscontinuity = false;
                    playerCore.updatePlaybackInfo(infoUpdate.newSnapshot, 1, positionDiscontinuity, playerCore.discontinuityReason, positionMs, windowIndex);
                }
                return;
            case 27:
                // Codes 27 and 28 and the default pass the event to static metrics handler
                // helpers.
                MetricsHandler.reportTrackChange((MetricsHandler) target, (TrackChangeEvent) argument);
                return;
            case 28:
                MetricsHandler.reportNetwork((MetricsHandler) target, (NetworkEvent) argument);
                return;
            default:
                // Catches every code not listed above, so an unexpected code is still cast as a
                // playback error event and fails there if the payload is not one.
                MetricsHandler.reportError((MetricsHandler) target, (PlaybackErrorEvent) argument);
                return;
        }
    }
}
