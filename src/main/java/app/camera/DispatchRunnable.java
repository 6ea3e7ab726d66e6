/*
 * Holds a deferred action as a Runnable: each instance carries an integer kind and two untyped
 * operands, target and payload, and run switches on kind to cast them and perform one action.
 * Actions include cancelling coroutine scopes, tearing down camera resources, and delivering
 * Flutter method-channel and event-sink replies. Kind 9 parses one RTSP message, given as lines,
 * for a session client and advances its request state. The creator must pair each kind with
 * operands of the types its case casts to, because the casts fail only when run executes. Kinds 0
 * to 27 have their own cases, and any other kind reaches the default error reply.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;


import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import activity.LauncherRegistration;
import activity.PendingRequest;

import bridge.Holder;

import channel.ReplyTask;

import collect.ArrayMap;
import collect.HeaderMultimap;

import common.MalformedDataException;

import concurrent.Completer;

import config.Options;

import core.CameraRuntime;
import core.CoreEvent;
import core.LockedExecutor;
import core.Repository;
import core.StateObserver;
import core.StateUpdate;


import device.DeviceHandle;

import events.EventSink;

import internal.ScopeHolder;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import listeners.Dispatcher;


import org.apache.tika.embedder.ExternalEmbedder;

import pip.CameraIdSource;
import pip.FrameCache;

import playback.GuardedTask;
import playback.Monitor;
import playback.PlaybackEvent;
import playback.Worker;

import player.PlayerHost;

import preview.StartResult;

import rtsp.ErrorListener;
import rtsp.Headers;
import rtsp.KeepAliveTask;
import rtsp.MessageSender;
import rtsp.MessageUtil;
import rtsp.RtpInfoParser;
import rtsp.RtspPlaybackException;
import rtsp.SentRequest;
import rtsp.SessionClient;
import rtsp.SessionDescriptionParser;
import rtsp.SessionHeader;
import rtsp.TimingRange;
import rtsp.TransportException;
import rtsp.UserInfo;

import scanner.AlreadyStartedException;
import scanner.CameraException;
import scanner.NoCameraException;
import scanner.ScannerPlugin;

import session.SessionHolder;

import setup.SetupState;

import shared.MediaUtil;
import shared.PresenceTracker;
import shared.Receiver;

import sources.SourceInput;

import app.call.CallAction;
import app.call.TelecomConnectionManager;

import tracks.TrackSelection;
import io.flutter.plugin.common.MethodChannel;
import errors.Failures;
import com.google.common.collect.ImmutableList;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 27 each have a case, and every other value reaches default.
     */
    public final int kind;
    /**
     * The first operand, whose type depends on kind: for example a Holder wrapping a SessionClient
     * for 9, or an InputStream for 23.
     */
    public final Object target;
    public final Object payload;

    /**
     * The general constructor; the caller picks kind and must supply operands of the types that
     * case expects.
     */
    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 10, so run writes the bytes to sender.output.
     */
    public DispatchRunnable(MessageSender sender, byte[] bytes, List list) {
        kind = 10;
        target = sender;
        payload = bytes;
    }

    /**
     * Tears down the CameraRuntime in target and then completes the Completer in payload with
     * null, so the waiter is signalled only after each step below has run or been skipped. An
     * exception from any step skips the completion.
     */
    private final void releaseResources() {
        CameraRuntime runtime = (CameraRuntime) target;
        Completer completer = (Completer) payload;
        PresenceTracker presence = runtime.presence;
        // getAndSet lets the presence teardown happen at most once; a repeated call finds closed
        // already true and goes straight to the handler-thread part.
        if (!presence.closed.getAndSet(true)) {
            FrameCache frameCache = presence.frameCache;
            frameCache.getClass();
            frameCache.active = false;
            // active is cleared before the lock is taken; current, count and entries are then
            // reset together while frameCache.lock is held.
            synchronized (frameCache.lock) {
                frameCache.current = null;
                frameCache.count = 0;
                frameCache.entries.clear();
            }
            CameraIdSource idSource = presence.cameraIdSource;
            idSource.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet lets only the call that flips collecting from true to false cancel the
            // job and clear collectJob; if it is already false, nothing is cancelled.
            if (idSource.collecting.compareAndSet(true, false)) {
                Job job = idSource.collectJob;
                if (job != null) {
                    job.cancel(null);
                }
                idSource.collectJob = null;
            }
            // The session holder is touched only if the lazy value was already created; otherwise
            // there is no session to release.
            if (presence.lazySession.isInitialized()) {
                SessionHolder holder = (SessionHolder) presence.lazySession.getValue();
                synchronized (holder.lock) {
                    // An already closed holder makes this throw IllegalStateException, so the
                    // device behind a holder is released only once.
                    if (holder.closed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((DeviceHandle) holder.config.deviceRef.get()).release();
                    holder.closed = true;
                }
            }
        }
        // Runs on every call, including repeats. The executor is shut down only if it is a
        // LockedExecutor that is not yet shut down, checked under its lock, and then the handler
        // thread is quit.
        if (runtime.handlerThread != null) {
            Executor executor = runtime.executor;
            if (executor instanceof LockedExecutor) {
                LockedExecutor lockedExecutor = (LockedExecutor) executor;
                synchronized (lockedExecutor.lock) {
                    if (!lockedExecutor.service.isShutdown()) {
                        lockedExecutor.service.shutdown();
                    }
                }
            }
            runtime.handlerThread.quit();
        }
        completer.complete(null);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ScopeHolder first = (ScopeHolder) target;
                ScopeHolder second = (ScopeHolder) payload;
                // Cancels both coroutine scopes, target's first.
                CoroutineScopeKt.cancel(first.scope, null);
                CoroutineScopeKt.cancel(second.scope, null);
                return;
            }
            case 1: {
                GuardedTask task = (GuardedTask) target;
                DispatchRunnable next = (DispatchRunnable) payload;
                // The gate opens before the monitor lock is taken. The reset and the chained
                // runnable then run together under monitor.lock, so other code synchronizing on
                // that lock never runs between them.
                task.gate.open();
                Monitor monitor = task.monitor;
                synchronized (monitor.lock) {
                    monitor.reset();
                    next.run();
                }
                return;
            }
            case 2: {
                Worker worker = (Worker) target;
                SourceInput input = (SourceInput) payload;
                // Processes the input with the worker's own config and 0 as the last argument, and
                // publishes the outcome through pendingResult.
                worker.pendingResult.set(worker.process(input, worker.config, 0));
                return;
            }
            case 3: {
                Intent intent = (Intent) target;
                CountDownLatch latch = (CountDownLatch) payload;
                // Hands the intent and latch to the static background executor, which runs the
                // Dart callback in its background isolate.
                FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.executeDartCallbackInBackgroundIsolate(intent, latch);
                return;
            }
            case 4: {
                Options options = (Options) target;
                SetupState state = (SetupState) payload;
                Set set = new HashSet<>();
                if (options != null) {
                    set.addAll(options.values);
                }
                state.settings.getClass();
                return;
            }
            case 5:
                // Kinds 5 to 7 forward target and payload to static helpers of the named classes.
                AudioSwitchManager.selectAudioOutput((AudioSwitchManager) target, (Class) payload);
                return;
            case 6:
                AnyThreadResult.deliverSuccess((AnyThreadResult) target, payload);
                return;
            case 7:
                AnyThreadSink.deliverSuccess((AnyThreadSink) target, payload);
                return;
            case 8: {
                LauncherRegistration registration = (LauncherRegistration) target;
                PendingRequest request = (PendingRequest) payload;
                // Registers an observer, so each later event on registration.lifecycle calls
                // onStateChanged with this request.
                registration.lifecycle.addObserver((source, event) -> LauncherRegistration.onStateChanged(request, registration, source, event));
                return;
            }
            case 9: {
                Holder holder = (Holder) target;
                ImmutableList lines = (ImmutableList) payload;
                SessionClient client = (SessionClient) holder.owner;
                client.getClass();
                Exchange exchange = client.messageSender;
                SparseArray pendingRequests = client.pendingRequests;
                Pattern statusPattern = MessageUtil.STATUS_LINE_PATTERN;
                if (statusPattern.matcher((CharSequence) lines.get(0)).matches()) {
                    // A response to a request sent earlier.
                    Matcher matcher = statusPattern.matcher((CharSequence) lines.get(0));
                    Preconditions.checkArgument(matcher.matches());
                    String statusText = matcher.group(1);
                    statusText.getClass();
                    // The status code and CSeq are parsed outside the try below, so a
                    // NumberFormatException or a missing CSeq header makes run throw instead of
                    // reaching dispatchError.
                    int statusCode = Integer.parseInt(statusText);
                    int blankLine = lines.indexOf("");
                    Preconditions.checkArgument(blankLine > 0);
                    List headerLines = lines.subList(1, blankLine);
                    HeaderBuilder builder = new HeaderBuilder(8);
                    builder.addLines(headerLines);
                    Headers headers = new Headers(builder);
                    String separator = MessageUtil.LINE_SEPARATOR;
                    String body = Joiner.on(separator).join(lines.subList(blankLine + 1, lines.size()));
                    String cseqValue = headers.get("CSeq");
                    cseqValue.getClass();
                    int cseq = Integer.parseInt(cseqValue);
                    ErrorListener errorListener = client.errorListener;
                    // The CSeq matches the response to a sent request. A response whose CSeq has
                    // no pending entry is dropped, and because a matched entry is removed here, a
                    // repeated response is dropped too.
                    SentRequest request = (SentRequest) pendingRequests.get(cseq);
                    if (request != null) {
                        pendingRequests.remove(cseq);
                        int method = request.method;
                        Exception error;
                        try {
                            // Any status other than 200: 401 may trigger one authenticated retry,
                            // 461 becomes a transport-related error, 301 and 302 redirect, and
                            // every other code fails the session with the method name, a space and
                            // the code.
                            if (statusCode != 200) {
                                if (statusCode != 401) {
                                    if (statusCode != 461) {
                                        if (statusCode != 301 && statusCode != 302) {
                                            SessionClient.dispatchError(client, new RtspPlaybackException(MessageUtil.methodToString(method) + " " + statusCode));
                                            return;
                                        }
                                        // A redirect restarts the exchange. State goes back to 0
                                        // unless it is -1, the client switches to the Location URI
                                        // and takes that URI's user info if it has any, and a new
                                        // method-2 request asking for application/sdp is sent.
                                        if (client.state != -1) {
                                            client.state = 0;
                                        }
                                        String location = headers.get("Location");
                                        if (location == null) {
                                            errorListener.onError("Redirection without new location.", null);
                                            return;
                                        }
                                        UserInfo userInfo = MessageUtil.parseUserInfo(client.uri = Uri.parse(location));
                                        if (userInfo != null) {
                                            client.userInfo = userInfo;
                                        }
                                        Uri uri = client.uri;
                                        String sessionId = client.sessionId;
                                        exchange.getClass();
                                        exchange.send(exchange.buildRequest(2, sessionId, ArrayMap.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                        return;
                                    }
                                    String reason = MessageUtil.methodToString(method) + " " + statusCode;
                                    String transport = request.headers.get("Transport");
                                    transport.getClass();
                                    // A 461 on a method-10 request whose Transport header lacks
                                    // "TCP" yields a TransportException; every other 461 yields an
                                    // RtspPlaybackException with the same reason text.
                                    SessionClient.dispatchError(client, method == 10 && !transport.contains("TCP") ? new TransportException(reason) : new RtspPlaybackException(reason));
                                    return;
                                }
                                // Only the first 401 with known user info triggers a retry.
                                // authAttempted then stays true, so a further 401 goes to
                                // dispatchError, and a 401 without user info fails at once. An
                                // empty WWW-Authenticate list throws MalformedDataException, which
                                // the catch below turns into a dispatched error.
                                if (client.userInfo != null && !client.authAttempted) {
                                    ImmutableList challenges = headers.values.getAll(Headers.canonicalName("WWW-Authenticate"));
                                    if (challenges.isEmpty()) {
                                        throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stops at the first challenge whose scheme is 2.
                                    for (int i = 0; i < challenges.size() && (client.authInfo = MessageUtil.parseWwwAuthenticate((String) challenges.get(i))).scheme != 2; i++) {
                                    }
                                    // Resends the last request through the same exchange;
                                    // authAttempted is set only after this returns.
                                    exchange.retryLast();
                                    client.authAttempted = true;
                                    return;
                                }
                                SessionClient.dispatchError(client, new RtspPlaybackException(MessageUtil.methodToString(method) + " " + statusCode));
                                return;
                            }
                            // 200 responses: the methods listed first need no follow-up, and the
                            // rest advance the session.
                            switch (method) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    break;
                                case 2:
                                    // The body is parsed as a session description and passed to
                                    // holder.handleDescription, wrapped in a new Holder together
                                    // with the headers.
                                    holder.handleDescription(new Holder(12, headers, SessionDescriptionParser.parse(body), false));
                                    break;
                                case 4: {
                                    // The Public header lists the methods the server supports.
                                    // When keepAlive already exists, nothing more happens.
                                    // Otherwise an empty list, or one that contains method 2,
                                    // leads to sending the method-2 request, and a non-empty list
                                    // without 2 is reported as DESCRIBE not supported.
                                    ImmutableList publicMethods = ImmutableList.copyOf(MessageUtil.parsePublicHeader(headers.get("Public")));
                                    if (client.keepAlive != null) {
                                        break;
                                    } else {
                                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                            errorListener.onError("DESCRIBE not supported.", null);
                                            break;
                                        } else {
                                            Uri uri = client.uri;
                                            String sessionId = client.sessionId;
                                            exchange.getClass();
                                            exchange.send(exchange.buildRequest(2, sessionId, ArrayMap.create(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                            break;
                                        }
                                    }
                                }
                                case 5:
                                    holder.onAcknowledged();
                                    break;
                                case 6: {
                                    String range = headers.get("Range");
                                    // A missing Range header falls back to TimingRange.DEFAULT,
                                    // and a malformed RTP-Info header becomes an empty track list
                                    // rather than an error.
                                    TimingRange timing = range == null ? TimingRange.DEFAULT : TimingRange.parse(range);
                                    ImmutableList trackInfo;
                                    try {
                                        String rtpInfo = headers.get("RTP-Info");
                                        if (rtpInfo == null) {
                                            trackInfo = ImmutableList.of();
                                        } else {
                                            trackInfo = RtpInfoParser.parse(client.uri, rtpInfo);
                                        }
                                    } catch (MalformedDataException e) {
                                        trackInfo = ImmutableList.of();
                                    }
                                    ImmutableList trackList = ImmutableList.copyOf(trackInfo);
                                    int state = client.state;
                                    // This response is accepted only in state 1 or 2 and moves the
                                    // client to state 2. In any other state, checkState throws
                                    // IllegalStateException, which the catches below do not
                                    // handle.
                                    Preconditions.checkState(state == 1 || state == 2);
                                    client.state = 2;
                                    // The first such response schedules the keep-alive at half the
                                    // session timeout, so a 60000 ms timeout gives a 30000 ms
                                    // delay. Later responses reuse the existing task, and the
                                    // scheduled flag keeps it from being posted twice.
                                    if (client.keepAlive == null) {
                                        long delay;
                                        KeepAliveTask keepAlive = new KeepAliveTask(client, delay = client.timeoutMs / 2L);
                                        client.keepAlive = keepAlive;
                                        if (!keepAlive.scheduled) {
                                            keepAlive.scheduled = true;
                                            keepAlive.handler.postDelayed(keepAlive, delay);
                                        }
                                    }
                                    // Clears the pending seek position, then reports the start
                                    // time converted from milliseconds to microseconds, together
                                    // with the track list.
                                    client.seekPosition = TimingRange.UNSET;
                                    client.playbackListener.onPlaybackStarted(MediaUtil.toMicros(timing.startTimeMs), trackList);
                                    break;
                                }
                                case 10: {
                                    String sessionValue = headers.get("Session");
                                    String transport = headers.get("Transport");
                                    // Both headers are mandatory; if either is missing,
                                    // MalformedDataException is thrown and ends in dispatchError.
                                    if (sessionValue == null || transport == null) {
                                        throw MalformedDataException.create("Missing mandatory session or transport header", null);
                                    }
                                    SessionHeader sessionHeader = MessageUtil.parseSessionHeader(sessionValue);
                                    // State -1 is rejected. Otherwise the client records state 1,
                                    // the server's session id and its timeout, which later sets
                                    // the keep-alive delay, and then continues its setup sequence.
                                    Preconditions.checkState(client.state != -1);
                                    client.state = 1;
                                    client.sessionId = sessionHeader.id;
                                    client.timeoutMs = sessionHeader.timeoutMs;
                                    client.continueSetup();
                                    break;
                                }
                                default:
                                    // An unknown method number throws IllegalStateException, which
                                    // is not caught here.
                                    throw new IllegalStateException();
                            }
                            return;
                        } catch (MalformedDataException e) {
                            error = e;
                        } catch (IllegalArgumentException e) {
                            error = e;
                        }
                        // Malformed data or an illegal argument anywhere in the per-status
                        // handling fails the session with an RtspPlaybackException that wraps the
                        // cause; NumberFormatException counts as an illegal argument.
                        SessionClient.dispatchError(client, new RtspPlaybackException(error));
                        return;
                    }
                    return;
                }
                // A request from the server: answered with 405.
                Matcher matcher = MessageUtil.REQUEST_LINE_PATTERN.matcher((CharSequence) lines.get(0));
                Preconditions.checkArgument(matcher.matches());
                String methodName = matcher.group(1);
                methodName.getClass();
                // The reply below is a 405 whatever the method and URI are.
                MessageUtil.parseMethod(methodName);
                String uriText = matcher.group(2);
                uriText.getClass();
                Uri.parse(uriText);
                int blankLine = lines.indexOf("");
                Preconditions.checkArgument(blankLine > 0);
                List headerLines = lines.subList(1, blankLine);
                HeaderBuilder builder = new HeaderBuilder(8);
                builder.addLines(headerLines);
                Headers headers = new Headers(builder);
                String separator = MessageUtil.LINE_SEPARATOR;
                Joiner.on(separator).join(lines.subList(blankLine + 1, lines.size()));
                String cseqValue = headers.get("CSeq");
                cseqValue.getClass();
                int cseq = Integer.parseInt(cseqValue);
                SessionClient owner;
                // The reply headers are built from the client's user agent, its session id and the
                // server's CSeq, which lets the server match the reply to its request.
                HeaderBuilder responseBuilder = new HeaderBuilder((owner = (SessionClient) exchange.content).userAgent, owner.sessionId, cseq);
                Exchange response = new Exchange(405, new Headers(responseBuilder), "");
                Headers responseHeaders = (Headers) response.headers;
                int status = response.number;
                // checkArgument throws if the reply lacks a CSeq header.
                Preconditions.checkArgument(responseHeaders.get("CSeq") != null);
                ImmutableList.Builder lineBuilder = ImmutableList.builderWithExpectedSize(4);
                ImmutableList message;
                build: {
                    String reason;
                    // Maps the status, taken from the reply built with 405 above, to its reason
                    // phrase. An unlisted code calls Failures.illegalArgument and leaves message
                    // null.
                    switch (status) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            Failures.illegalArgument();
                            message = null;
                            break build;
                    }
                    String info = MediaUtil.BUILD_INFO;
                    Locale locale = Locale.US;
                    // Serializes the reply as a start line such as "RTSP/1.0 405 Method Not
                    // Allowed", then one "name: value" line per header value in map order, then an
                    // empty line and the body, which is empty here.
                    lineBuilder.add("RTSP/1.0 " + status + " " + reason);
                    HeaderMultimap multimap = responseHeaders.values;
                    Iterator iterator = multimap.map.keySet().unmodifiableIterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        ImmutableList values = multimap.getAll(name);
                        for (int i = 0; i < values.size(); i++) {
                            Object[] args = {name, values.get(i)};
                            lineBuilder.add(String.format(Locale.US, "%s: %s", args));
                        }
                    }
                    lineBuilder.add("");
                    lineBuilder.add((String) response.content);
                    message = lineBuilder.build();
                }
                owner.writer.send(message);
                int current = exchange.number;
                cseq++;
                // Raises exchange.number past the server's CSeq, so later requests use a larger
                // value. A counter of 3 with server CSeq 7 becomes 8, while a counter of 9 stays
                // 9.
                exchange.number = Math.max(current, cseq);
                return;
            }
            case 10: {
                MessageSender sender = (MessageSender) target;
                byte[] bytes = (byte[]) payload;
                sender.getClass();
                try {
                    sender.output.write(bytes);
                } catch (Exception e) {
                    // Write failures are ignored.
                }
                return;
            }
            case 11: {
                ReplyTask task = (ReplyTask) target;
                Object value = payload;
                task.result.success(value);
                return;
            }
            case 12: {
                Holder holder = (Holder) target;
                Object value = payload;
                EventSink sink = (EventSink) holder.sink;
                // With no sink attached, the event is dropped.
                if (sink != null) {
                    sink.success(value);
                    return;
                }
                return;
            }
            case 13: {
                Holder holder = (Holder) target;
                String message = (String) payload;
                EventSink sink = (EventSink) holder.sink;
                // With no sink attached, the error is dropped.
                if (sink != null) {
                    sink.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                    return;
                }
                return;
            }
            case 14: {
                ScannerPlugin plugin = (ScannerPlugin) target;
                List list = (List) payload;
                MethodChannel.Result pending = plugin.pendingResult;
                // pendingResult is cleared afterwards even when it was null, so a pending call is
                // answered at most once; with nothing pending, the barcode list is discarded.
                if (pending != null) {
                    pending.success(MapsKt.mapOf(new Pair("name", "barcode"), new Pair("data", list)));
                }
                plugin.pendingResult = null;
                return;
            }
            case 15: {
                ScannerPlugin plugin = (ScannerPlugin) target;
                String message = (String) payload;
                MethodChannel.Result pending = plugin.pendingResult;
                // As in kind 14: at most one reply, and the message is lost if nothing is pending.
                if (pending != null) {
                    pending.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                plugin.pendingResult = null;
                return;
            }
            case 16: {
                MethodChannel.Result methodResult = (MethodChannel.Result) target;
                // The reply map has eight entries, and size is itself a map of width and height.
                // For example: {textureId: 5, size: {width: 1280.0, height: 720.0}, ...}.
                Pair[] entries = new Pair[8];
                Pair[] sizeEntries = new Pair[2];
                StartResult result = (StartResult) payload;
                Long textureId = result.textureId;
                Pair textureEntry = new Pair("textureId", textureId);
                Double width = result.width;
                sizeEntries[0] = new Pair("width", width);
                Double height = result.height;
                sizeEntries[1] = new Pair("height", height);
                entries[0] = textureEntry;
                Map map = MapsKt.mapOf(sizeEntries);
                entries[1] = new Pair("size", map);
                String orientation = result.naturalDeviceOrientation;
                entries[2] = new Pair("naturalDeviceOrientation", orientation);
                Boolean handlesCropAndRotation = result.handlesCropAndRotation;
                entries[3] = new Pair("handlesCropAndRotation", handlesCropAndRotation);
                Integer sensorOrientation = result.sensorOrientation;
                entries[4] = new Pair("sensorOrientation", sensorOrientation);
                Integer torchState = result.currentTorchState;
                entries[5] = new Pair("currentTorchState", torchState);
                Integer numberOfCameras = result.numberOfCameras;
                entries[6] = new Pair("numberOfCameras", numberOfCameras);
                Integer cameraDirection = result.cameraDirection;
                entries[7] = new Pair("cameraDirection", cameraDirection);
                methodResult.success(MapsKt.mapOf(entries));
                return;
            }
            case 17: {
                Exception error = (Exception) target;
                MethodChannel.Result methodResult = (MethodChannel.Result) payload;
                // The first matching instanceof test picks the error code; an exception of none of
                // these types gets the generic code.
                if (error instanceof AlreadyStartedException) {
                    methodResult.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (error instanceof CameraException) {
                    methodResult.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (error instanceof NoCameraException) {
                    methodResult.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    methodResult.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                return;
            }
            case 18: {
                PlaybackEvent event = (PlaybackEvent) target;
                ((Dispatcher) payload).dispatch(event);
                return;
            }
            case 19:
                releaseResources();
                return;
            case 20: {
                Repository first = (Repository) target;
                Repository second = (Repository) payload;
                // target is released first and must not be null; payload may be null and is then
                // skipped.
                first.release();
                if (second != null) {
                    second.release();
                    return;
                }
                return;
            }
            case 21: {
                CoreEvent event = (CoreEvent) target;
                ((Dispatcher) payload).dispatch(event);
                return;
            }
            case 22:
                ((StateObserver) target).onUpdate((StateUpdate) payload);
                return;
            case 23:
                // Copies the input stream into the output stream using ExternalEmbedder's helper.
                ExternalEmbedder.copyStream((InputStream) target, (OutputStream) payload);
                return;
            case 24:
                ((Receiver) target).accept(payload);
                return;
            case 25:
                ((PlayerHost) target).applySelection((TrackSelection) payload);
                return;
            case 26: {
                TelecomConnectionManager manager = (TelecomConnectionManager) target;
                CallAction action = (CallAction) payload;
                // The action is ended only if it is still both the pending action and the
                // connection's current one. A stale post does nothing.
                if (Intrinsics.areEqual(manager.currentAction, action) && Intrinsics.areEqual(manager.currentConnection != null ? manager.currentConnection.action : null, action)) {
                    manager.endAction(action);
                    return;
                }
                return;
            }
            case 27:
                ((MethodChannel.Result) target).success(payload);
                return;
            default:
                ((MethodChannel.Result) target).error((String) payload, "Operasi dokumen belum berhasil. Coba muat ulang atau pilih ulang berkas.", null);
                return;
        }
    }
}
