/*
 * Runs one of many deferred actions, picked in run() by the kind number and applied to the payload
 * object cast to the type that kind expects. The general constructor takes any kind, while the
 * other three fix kind 23, 8 or 9. Most branches are a single call, but a few loop: kind 19 polls
 * the main thread until a job ends, kind 6 runs a recording command loop, and kind 11 drains a
 * reference queue and then reposts its manager's cleanup task. Any Throwable leaving a branch is
 * rethrown unchanged through sneakyThrow.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import actions.EventAction;

import app.dispatch.DispatchAdapter;

import analytics.EventCallback;

import audio.SessionState;

import buffers.BufferController;

import callbacks.SessionCallback;

import cleanup.Resources;


import config.EntryOptions;

import encoding.Encoder;

import engine.EngineHolder;
import engine.ListenerNotifier;

import events.EventDispatcher;
import events.MainThreadTask;

import geocoding.InstanceManagerApi;
import geocoding.InstanceReference;

import jobs.Job;

import jobwait.JobWaiter;

import lifecycle.EntryOwner;

import listeners.FinalizationListener;


import maps.EntryMap;

import media.AudioManagers;

import messaging.MessagingState;
import messaging.ServiceRequest;
import messaging.StateEntry;

import methods.PendingCall;

import org.apache.tika.parser.external.ExternalParser;

import player.AudioPlayer;
import player.PlayerException;
import player.PlayerInternals;
import player.PlayerMessage;

import queue.TaskQueue;

import recorder.Command;
import recorder.ErrorCommand;
import recorder.ErrorEvent;
import recorder.PauseCommand;
import recorder.RecordingSession;
import recorder.ResumeCommand;
import recorder.StopCommand;

import references.InstanceManager;

import refs.StrongReference;

import shared.Holder;
import shared.IndexedAction;

import sink.OutputSink;
import sink.OutputTracker;

import source.AudioSource;

import streams.ClosableStream;
import streams.StreamController;
import streams.StreamEntry;

import ui.ViewHost;

import util.HandlerWrapper;
import util.Logger;
import util.SessionUpdate;

import work.WorkItem;
import work.WorkSession;
import kotlin.jvm.internal.TypeIntrinsics;
import io.flutter.plugin.common.BasicMessageChannel;
import errors.Failures;
import kotlin.collections.CollectionsKt;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 24 have their own case; any other value reaches the default branch, which treats
     * the payload as a WorkSession.
     */
    public final int kind;
    /**
     * Cast in run() to the type that kind expects; a mismatched type raises ClassCastException,
     * which the outer catch rethrows.
     */
    public final Object payload;

    public DispatchTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The options argument is not stored; the entry is read back in case 23.
     */
    public DispatchTask(Map.Entry entry, EntryOptions options) {
        this.kind = 23;
        this.payload = entry;
    }

    /**
     * The int argument is not used; kind is always 8, with the internals as payload.
     */
    public DispatchTask(PlayerInternals internals, int ignored) {
        this.kind = 8;
        this.payload = internals;
    }

    /**
     * Only the message is kept, because case 9 reads nothing from the internals.
     */
    public DispatchTask(PlayerInternals internals, PlayerMessage message) {
        this.kind = 9;
        this.payload = message;
    }

    @Override
    public final void run() {
        try {
            // Every case returns, so there is no fall-through; a failure in any case goes to the
            // outer catch.
            switch (this.kind) {
                case 0:
                    PendingCounter counter = (PendingCounter) this.payload;
                    counter.pendingCount--;
                    return;
                case 1:
                    Worker.process((Worker) this.payload);
                    return;
                case 2:
                    Holder holder = (Holder) this.payload;
                    // The deque in fourth is both the lock and the data, so the string written
                    // matches a single state of the deque. first is the preferences, second the
                    // key and third the separator.
                    synchronized (holder.fourth) {
                        SharedPreferences.Editor edit = ((SharedPreferences) holder.first).edit();
                        String key = (String) holder.second;
                        String joined = "";
                        // Each element is followed by the separator, so a deque [a, b] with
                        // separator "," is stored as "a,b,".
                        for (String next : (ArrayDeque<String>) holder.fourth) {
                            joined = joined + next + ((String) holder.third);
                        }
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background.
                        edit.putString(key, joined).apply();
                    }
                    return;
                case 3:
                    ServiceRequest request = (ServiceRequest) this.payload;
                    StringBuilder message = new StringBuilder("Service took too long to process intent: ");
                    Intent intent = request.intent;
                    message.append(intent.getAction());
                    message.append(" finishing.");
                    Log.w("FirebaseMessaging", message.toString());
                    // Completing with null lets whatever waits on the request go on after the
                    // timeout warning.
                    request.completion.complete(null);
                    return;
                case 4:
                    ((FlutterJNI) ((EngineHolder) this.payload).engine.jni).prefetchDefaultFontManager();
                    return;
                case 5:
                    ExternalParser.ignoreStream((InputStream) this.payload);
                    return;
                case 6:
                    // Blocks this thread until the recording session is stopped.
                    processCommands((RecordingSession) this.payload);
                    return;
                case 7:
                    AudioPlayer audioPlayer = (AudioPlayer) this.payload;
                    SessionState sessionState = audioPlayer.sessionState;
                    Context context = audioPlayer.context;
                    int generatedId = AudioManagers.get(context).generateAudioSessionId();
                    // A generated id of -1 is replaced by 0, so sessionId never holds -1.
                    Integer audioSessionId = generatedId == -1 ? 0 : generatedId;
                    sessionState.sessionId = audioSessionId;
                    SessionUpdate update = new SessionUpdate(sessionState, audioSessionId, 0);
                    HandlerWrapper handlerWrapper = (HandlerWrapper) sessionState.handlerWrapper;
                    // The update is posted only while the handler's looper thread is alive;
                    // otherwise sessionId is set but no update is sent.
                    if (handlerWrapper.handler.getLooper().getThread().isAlive()) {
                        handlerWrapper.post(update);
                        return;
                    }
                    return;
                case 8:
                    EventDispatcher dispatcher = ((PlayerInternals) this.payload).eventDispatcher;
                    // The event is stamped with the dispatcher's current event time.
                    dispatcher.sendEvent(dispatcher.currentEventTime(), 1034, new EventCallback(15));
                    return;
                case 9:
                    PlayerMessage playerMessage = (PlayerMessage) this.payload;
                    try {
                        // Acquires and releases the message's monitor before delivery.
                        synchronized (playerMessage) {
                        }
                        try {
                            // finally marks the message processed even when handleMessage throws.
                            playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload);
                        } finally {
                            playerMessage.markProcessed(true);
                        }
                    } catch (PlayerException e) {
                        Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        lang.Rethrow.asUnchecked(e);
                    }
                    return;
                case 10:
                    dispatchRelease((EventDispatcher) this.payload);
                    return;
                case 11:
                    cleanUpReferences((InstanceManager) this.payload);
                    return;
                case 12:
                    ((ListenerNotifier) this.payload).sendEvent(-1, new EventAction(4));
                    return;
                case 13:
                    OutputTracker tracker = (OutputTracker) this.payload;
                    // When elapsedTime reaches 300000 the owner's sink is flagged for reset and
                    // the count restarts at 0; below that nothing changes.
                    if (tracker.elapsedTime >= 300000) {
                        ((OutputSink) tracker.owner.outputSink).resetRequested = true;
                        tracker.elapsedTime = 0;
                        return;
                    }
                    return;
                case 14:
                    ((PendingCall) this.payload).result.notImplemented();
                    return;
                case 15:
                    TaskQueue taskQueue = (TaskQueue) this.payload;
                    ArrayList pending = taskQueue.pending;
                    // Jobs run from the front until the list is empty or a job sets current. A job
                    // is removed only after its action returns, so one that throws stays at index
                    // 0.
                    while (!pending.isEmpty() && taskQueue.current == null) {
                        ((Job) pending.get(0)).action.run();
                        pending.remove(0);
                    }
                    return;
                case 16:
                    ((ClosableStream) this.payload).close();
                    return;
                case 17:
                    StreamController controller = (StreamController) this.payload;
                    // The flag is set before update() so that update sees the cancellation.
                    controller.cancelled = true;
                    controller.update();
                    return;
                case 18:
                    // The owner's entry map is released entry by entry; a null map is skipped.
                    releaseEntries((EntryMap) ((EntryOwner) this.payload).entries);
                    return;
                case 19:
                    JobWaiter waiter = (JobWaiter) this.payload;
                    try {
                        // An array so the posted MainThreadTask can clear the flag from the main
                        // thread.
                        boolean[] running = {true};
                        // Each pass posts one check and then sleeps 200 ms. The 3000th post drops
                        // the count to 0 and throws, so the wait allows 3000 posts and 2999
                        // sleeps, about 600 seconds.
                        int attemptsLeft = 3000;
                        while (running[0]) {
                            new Handler(Looper.getMainLooper()).post(new MainThreadTask(waiter, running, 20));
                            attemptsLeft--;
                            if (attemptsLeft > 0) {
                                if (!running[0]) {
                                    break;
                                }
                                Thread.sleep(200);
                            } else {
                                // Caught below and reported on the main thread like any other
                                // failure.
                                throw new Exception("Timeout waiting for the job to finish");
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including an interrupt during sleep, is sent to the main
                        // thread as a kind-21 task.
                        new Handler(Looper.getMainLooper()).post(new MainThreadTask(waiter, e, 21));
                    }
                    // runner is cleared after both success and failure.
                    waiter.runner = null;
                    return;
                case 20:
                    BufferController bufferController = (BufferController) this.payload;
                    // Like case 17, the flag is set before update() so it takes effect in that
                    // call.
                    bufferController.closed = true;
                    bufferController.update();
                    return;
                case 21:
                    // Here the Holder's fourth field holds the entry map.
                    releaseEntries((EntryMap) ((Holder) this.payload).fourth);
                    return;
                case 22:
                    ((ViewHost) this.payload).refresh();
                    return;
                case 23:
                    Map.Entry entry = (Map.Entry) this.payload;
                    MessagingState state = ((StateEntry) entry.getKey()).state;
                    // A sync is started only when the messaging state is enabled.
                    if (state.isEnabled()) {
                        ((FirebaseMessaging) state.owner).startSyncIfNecessary();
                        return;
                    }
                    return;
                case 24:
                    Resources.release(((WorkItem) this.payload).resource);
                    return;
                default:
                    Resources.release(((WorkSession) this.payload).resource);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself, so checked exceptions such as InterruptedException
            // leave run() unwrapped; the throw keyword only ends the statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Values are treated as StreamEntry; a null map does nothing.
     */
    private static void releaseEntries(AbstractMap entries) {
        if (entries != null) {
            for (StreamEntry streamEntry : (Collection<StreamEntry>) entries.values()) {
                streamEntry.release();
            }
        }
    }

    private static void dispatchRelease(EventDispatcher dispatcher) {
        dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventCallback(23));
        // Flushing after sendEvent delivers the queued event to listeners at once.
        dispatcher.listeners.flush();
    }

    /**
     * Needs both audioSource and encoder. Otherwise it reports an illegal state without reading
     * anything.
     */
    private static void processCommands(RecordingSession session) throws InterruptedException {
        AudioSource audioSource = session.audioSource;
        if (audioSource != null) {
            Encoder encoder = session.encoder;
            if (encoder != null) {
                boolean paused = false;
                Throwable error;
                while (true) {
                    LinkedBlockingQueue commands = session.commands;
                    // While running, poll() returns at once, so audio is read between commands.
                    // While paused, take() blocks until the next command, which avoids spinning.
                    Command command = (Command) (paused ? commands.take() : commands.poll());
                    if (command != null) {
                        if (command.equals(PauseCommand.INSTANCE)) {
                            paused = true;
                        } else if (command.equals(ResumeCommand.INSTANCE)) {
                            paused = false;
                        } else {
                            // Stop ends the session normally through a posted callback, without
                            // the error path below.
                            if (command instanceof StopCommand) {
                                session.post(new SessionCallback(session, command, 8));
                                return;
                            }
                            if (command instanceof ErrorCommand) {
                                error = ((ErrorCommand) command).error;
                                break;
                            }
                            // Commands other than pause, resume, stop and error are reported as
                            // unmatched.
                            Failures.noWhenBranchMatched();
                            return;
                        }
                    }
                    if (paused) {
                        continue;
                    }
                    try {
                        byte[] bytes = audioSource.read();
                        // Empty reads are skipped so the encoder only sees data.
                        if (bytes.length != 0) {
                            // A read or encode exception leaves the loop with that exception as
                            // the session error.
                            encoder.encode(bytes);
                        }
                    } catch (Exception e) {
                        error = e;
                        break;
                    }
                }
                // The error path posts an action, then reports the error to the listener.
                session.post(new IndexedAction(15));
                session.listener.onEvent(session, new ErrorEvent(error));
                // Wait for the stop request before finishing the session.
                Command command;
                do {
                    // After an error every command but StopCommand is discarded, so a pause or
                    // resume does nothing here.
                    command = session.commands.take();
                } while (!(command instanceof StopCommand));
                StopCommand stop = (StopCommand) command;
                // The stop's result and callback are finished together with the recorded error.
                session.finish(stop.result, error, stop.callback);
                return;
            }
            // Reached when the audio source exists but the encoder is null.
            Failures.illegalState("Required value was null.");
        } else {
            Failures.illegalState("Required value was null.");
        }
    }

    private static void cleanUpReferences(InstanceManager manager) {
        // Once the manager is closed, nothing is drained and the task is not reposted, which ends
        // the periodic cleanup.
        if (!manager.closed) {
            while (true) {
                // poll() does not block, so the loop ends as soon as the queue is empty.
                InstanceReference reference = (InstanceReference) manager.referenceQueue.poll();
                if (reference == null) {
                    break;
                }
                // References without a recorded identifier are skipped.
                Long identifier = (Long) TypeIntrinsics.asMutableMap(manager.referenceIds).remove(reference);
                if (identifier != null) {
                    manager.strongInstances.remove(identifier);
                    manager.weakInstances.remove(identifier);
                    FinalizationListener listener = (FinalizationListener) manager.finalizationListener;
                    long longValue = identifier.longValue();
                    InstanceManagerApi api = listener.api;
                    StrongReference removal = new StrongReference(longValue);
                    // Tells the Dart side over the named message channel to drop its strong
                    // reference to the identifier.
                    new BasicMessageChannel(api.messenger,
                            "dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference",
                            InstanceManagerApi.codec.getValue(), null)
                            .send(CollectionsKt.listOf(identifier), new DispatchAdapter(removal, 19));
                }
            }
            // Reposts the manager's cleanup task after cleanupDelay, so the queue is drained again
            // and again until the manager is closed.
            manager.handler.postDelayed((DispatchTask) manager.cleanupTask, manager.cleanupDelay);
        }
    }

    /** Rethrows the given throwable without wrapping, checked or not. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is, with no
        // wrapper.
        throw (T) thrown;
    }
}
