/*
 * Implements four unrelated roles in one class, picked by the constructor and recorded in kind;
 * the untyped fields owner, factory, channel, host and extra hold different objects in each role
 * and are cast back where used. Kind 1 answers call-session commands on a Flutter MethodChannel,
 * validating arguments through parseRequest before delegating to a CallSessionManager. Kind 2
 * answers a lease channel that lets one 32-hex client per handler hold the single slot of the
 * shared ExpiringTokenCache. Kind 3 routes player events through the SessionHost, and
 * getSourceFactory caches media source suppliers in the map the kind-0 constructor creates.
 */
package media.playback;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import app.call.CallAction;
import app.call.CallIdentity;
import app.call.CallSessionManager;
import app.call.CallSessionTask;
import app.call.ExpiringTokenCache;
import app.call.CallStateListener;
import app.call.MediaChannelCallback;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import media.ControllerCallback;
import media.ControllerKey;
import media.ListenerEnabledFlow;
import media.PlayerEvent;
import media.PlayerEventListener;
import media.PlayerEventTask;
import media.SessionHost;
import androidx.core.content.ContextCompat;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.ExtractorsFactory;
import com.google.common.base.Supplier;
import playback.DataSourceFactorySupplier;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MediaChannelHandler implements MethodChannel.MethodCallHandler, PlayerEventListener {
    public final int kind;
    public final Object owner;
    public final Object factory;
    public Object channel;
    public Object host;
    public Object extra;
    /**
     * Kind 1 sets it on close and then rejects every command; in the lease branch it makes
     * webEnabled false and every other reply false.
     */
    public boolean closed;

    /**
     * Kind 0 keeps the extractors factory in owner, the subtitle parser factory in host, and empty
     * maps in factory and extra; factory becomes the per-content-type supplier cache read by
     * getSourceFactory, and closed starts true.
     */
    public MediaChannelHandler(ExtractorsFactory extractorsFactory, SubtitleParser.Factory subtitleParserFactory) {
        kind = 0;
        owner = extractorsFactory;
        host = subtitleParserFactory;
        factory = new HashMap();
        extra = new HashMap();
        closed = true;
    }

    /**
     * Lease role: factory answers webEnabled, extra is the lease MethodChannel, and host later
     * holds the client string that owns the lease through this handler.
     */
    public MediaChannelHandler(BinaryMessenger messenger, MediaChannelCallback webEnabledCheck) {
        kind = 2;
        // Every kind-2 handler shares this one cache, which is what makes the lease exclusive
        // across handlers.
        owner = ExpiringTokenCache.shared;
        factory = webEnabledCheck;
        extra = new MethodChannel(messenger, "org.example.app/android_media_lease");
        // A fresh object per handler, compared by reference inside the cache, so each handler has
        // its own lease token.
        channel = new Object();
        ((MethodChannel)extra).setMethodCallHandler(this);
    }

    /**
     * Call role: owner holds the authorize delegate run after a successful bind, factory the check
     * that gates account-bound commands, extra the acknowledger run after acknowledge, and host a
     * CallSessionManager built with a callback that holds this handler; the listener parameter
     * named owner goes to the manager, not to the field.
     */
    public MediaChannelHandler(Context context, DartMessenger messenger, CallStateListener owner, CallSessionTask authorizeDelegate, CallSessionTask callSessionTask, Function0 acknowledger, CallStateListener callDecider) {
        kind = 1;
        // Throws NullPointerException on a null messenger before the channel is created.
        messenger.getClass();
        this.owner = authorizeDelegate;
        factory = callSessionTask;
        extra = acknowledger;
        channel = new MethodChannel(messenger, "org.example.app/android_audio_owner");
        MediaChannelCallback onEventsAvailable = new MediaChannelCallback(this, 9);
        host = new CallSessionManager(context, onEventsAvailable, owner, callDecider);
        ((MethodChannel)channel).setMethodCallHandler(this);
    }

    /**
     * Player-session role: host is the SessionHost whose handler and sessions map are used, owner
     * the enabled flow, and factory the key looked up in the sessions map; closed starts false.
     */
    public MediaChannelHandler(SessionHost playerHost, ListenerEnabledFlow enabledFlow, ControllerKey controllerKey) {
        kind = 3;
        // Rejects a null host at construction rather than at the first posted event.
        Objects.requireNonNull(playerHost);
        host = playerHost;
        extra = null;
        channel = null;
        closed = false;
        owner = enabledFlow;
        factory = controllerKey;
    }

    /**
     * Builds a CallAction only when all four arguments are present and valid; any missing or
     * invalid one yields null, which callers treat as failure. accountId and callId must lie in 1
     * to 2147483647, the positive int range, so intValue() keeps the value; generation need only
     * be positive; nonce must be a lowercase hex UUID. Example: accountId 5 with callId 0 returns
     * null, while accountId 5, callId 7, generation 3 and a valid nonce give identity (5, 7) with
     * generation 3.
     */
    public static CallAction parseRequest(MethodCall methodCall) {
        Long rawAccountId = getLongArgument(methodCall, "accountId");
        if (rawAccountId == null) {
            return null;
        }
        long accountIdValue = rawAccountId.longValue();
        Long accountId = null;
        if (1 <= accountIdValue && accountIdValue < 2147483648L) {
            accountId = rawAccountId;
        }
        if (accountId == null) {
            return null;
        }
        Long rawCallId = getLongArgument(methodCall, "callId");
        if (rawCallId == null) {
            return null;
        }
        long callIdValue = rawCallId.longValue();
        Long callId = null;
        if (1 <= callIdValue && callIdValue < 2147483648L) {
            callId = rawCallId;
        }
        if (callId == null) {
            return null;
        }
        Long rawGeneration = getLongArgument(methodCall, "generation");
        if (rawGeneration == null) {
            return null;
        }
        Long generation = null;
        // Generation stays a long, so any positive value up to Long.MAX_VALUE passes.
        if (rawGeneration.longValue() > 0) {
            generation = rawGeneration;
        }
        if (generation == null) {
            return null;
        }
        // A nonce that is not a String throws ClassCastException here, which onMethodCall turns
        // into a false reply.
        String nonce = (String)methodCall.argument("nonce");
        if (nonce == null) {
            return null;
        }
        String requestNonce = null;
        // Uppercase hex, braces or missing hyphens fail the match and return null.
        if (Pattern.compile("^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$").matcher(nonce).matches()) {
            requestNonce = nonce;
        }
        if (requestNonce == null) {
            return null;
        }
        return new CallAction(new CallIdentity(accountId.intValue(), callId.intValue()), generation.longValue(), requestNonce);
    }

    /**
     * Accepts the argument as Long or Integer, widening Integer; any other type, or an absent or
     * null argument, returns null. Flutter's standard codec delivers Dart ints that fit 32 bits as
     * Integer and larger ones as Long, so both are accepted.
     */
    public static Long getLongArgument(MethodCall methodCall, String key) {
        Object value = methodCall.argument(key);
        if(value instanceof Long) return (Long)value;
        if(value instanceof Integer) return Long.valueOf(((Integer)value).intValue());
        return null;
    }

    @Override
    public final void onPlayerEvent(PlayerEvent event) {
        // Handling is posted to the host's handler instead of running on the calling thread.
        PlayerEventTask task = new PlayerEventTask(16, this, event, false);
        ((SessionHost)host).handler.post(task);
    }

    /**
     * Returns the cached supplier for contentType, or builds, caches and returns one; unknown
     * types are reported and return null without caching. Types 0 to 2 wrap the DataSource.Factory
     * held in channel for DASH, SmoothStreaming and HLS, 3 builds RTSP without a data source, and
     * 4 builds one from this handler. Example: the first call with 2 creates an HLS supplier, and
     * later calls with 2 return that same instance.
     */
    public final Supplier getSourceFactory(int contentType) {
        HashMap sourceFactories = (HashMap)factory;
        // The int key is boxed to Integer, matching the key used by put below.
        Supplier sourceFactory = (Supplier)sourceFactories.get(contentType);
        if (sourceFactory != null) {
            return sourceFactory;
        }
        DataSource.Factory dataSourceFactory = (DataSource.Factory)channel;
        // This null check runs before the switch, so every uncached type, including RTSP and
        // unknown ones, needs channel set.
        dataSourceFactory.getClass();
        switch (contentType) {
            case 0:
                sourceFactory = new DataSourceFactorySupplier(DashMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), dataSourceFactory, 0);
                break;
            case 1:
                sourceFactory = new DataSourceFactorySupplier(SsMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), dataSourceFactory, 1);
                break;
            case 2:
                sourceFactory = new DataSourceFactorySupplier(HlsMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), dataSourceFactory, 2);
                break;
            case 3:
                sourceFactory = new playback.NoArgFactorySupplier(RtspMediaSource.Factory.class.asSubclass(MediaSource.Factory.class), 0);
                break;
            case 4:
                sourceFactory = new DataSourceFactorySupplier(this, dataSourceFactory, 3);
                break;
            default:
                reporting.LibraryErrors.report("Unrecognized contentType: " + contentType);
                return null;
        }
        sourceFactories.put(contentType, sourceFactory);
        return sourceFactory;
    }

    /**
     * Looks up the session registered under the controller key held in factory; with none
     * registered, the event is dropped.
     */
    public final void forwardToSession(PlayerEvent playerEvent) {
        ControllerCallback session = ((SessionHost)host).sessions.get(factory);
        if (session != null) {
            session.onPlayerEvent(playerEvent);
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Kind 1 serves the audio owner channel; every other kind is handled as the media lease channel.
        switch (kind) {
            case 1:
                CallSessionManager callSessionManager = (CallSessionManager)host;
                methodCall.getClass();
                String command = methodCall.method;
                // After close, every command, close included, replies false.
                if (closed) {
                    result.success(false);
                    return;
                }
                // Only these commands need factory.invoke() to be true. acknowledge, end, close,
                // pendingEvents and wasDeclined run without that check.
                Collection commandsRequiringActiveAccount = ArraysKt.asList(new String[]{"bind", "pendingAnswer", "microphoneAllowed", "authorizeAndStart", "connected"});
                boolean succeeded = false;
                if (commandsRequiringActiveAccount.contains(command) && !(Boolean)((CallSessionTask)factory).invoke()) {
                    result.success(false);
                    return;
                }
                // flag starts true; microphoneAllowed clears it when permission is missing, and
                // wasDeclined overwrites it.
                try {
                    if (command != null) {
                        boolean flag = true;
                        Number validAccountId = null;
                        switch (command) {
                            case "bind":
                                // bind uses the same 1 to 2147483647 range as parseRequest; an
                                // absent or out-of-range id, such as 0, replies false without
                                // calling the manager.
                                Number requestedAccountId = getLongArgument(methodCall, "accountId");
                                if (requestedAccountId != null) {
                                    long accountIdValue = requestedAccountId.longValue();
                                    if (1 <= accountIdValue && accountIdValue < 2147483648L) {
                                        validAccountId = requestedAccountId;
                                    }
                                    if (validAccountId != null) {
                                        succeeded = callSessionManager.activateAccount((int)validAccountId.longValue());
                                    }
                                }
                                result.success(succeeded);
                                // owner.invoke() runs only after a successful bind, and only after the
                                // reply has been sent.
                                if (succeeded) {
                                    CallSessionTask accountLease = (CallSessionTask)owner;
                                    accountLease.invoke();
                                }
                                break;
                            case "acknowledge":
                                String acknowledgedEventId = (String)methodCall.argument("eventId");
                                if (acknowledgedEventId != null) {
                                    // Ids longer than 64 characters are ignored, but the reply and
                                    // acknowledger.invoke() still happen.
                                    if (acknowledgedEventId.length() <= 64) {
                                        callSessionManager.getClass();
                                        ((LinkedHashMap)callSessionManager.recentEvents).remove(acknowledgedEventId);
                                    }
                                }
                                // Replies null, not a boolean, whether or not an event was
                                // removed.
                                result.success(null);
                                Function0 acknowledger = (Function0)extra;
                                acknowledger.invoke();
                                break;
                            case "authorizeAndStart":
                                CallAction action = parseRequest(methodCall);
                                if (action != null) {
                                    // startCall's boolean becomes the reply; a request that fails
                                    // parseRequest replies false.
                                    succeeded = callSessionManager.startCall(action);
                                }
                                result.success(succeeded);
                                break;
                            case "connected":
                                CallAction connectedAction = parseRequest(methodCall);
                                if (connectedAction != null) {
                                    succeeded = callSessionManager.activateConnection(connectedAction);
                                }
                                result.success(succeeded);
                                break;
                            case "end":
                                CallAction endedAction = parseRequest(methodCall);
                                if (endedAction != null) {
                                    callSessionManager.disconnectCall(endedAction);
                                }
                                // end replies true even when parseRequest rejects the request and
                                // nothing is disconnected.
                                result.success(true);
                                break;
                            case "close":
                                // Closes the manager and detaches from the channel; later calls
                                // are rejected by the closed check above, so this runs at most
                                // once.
                                if (!closed) {
                                    closed = true;
                                    callSessionManager.close();
                                    ((MethodChannel)channel).setMethodCallHandler(null);
                                }
                                result.success(null);
                                break;
                            case "pendingAnswer":
                                CallAction pendingAction = parseRequest(methodCall);
                                if (pendingAction != null) {
                                    succeeded = callSessionManager.isAuthorizing(pendingAction);
                                }
                                result.success(succeeded);
                                break;
                            case "microphoneAllowed":
                                // Checks RECORD_AUDIO against the manager's app context; only
                                // PERMISSION_GRANTED keeps flag true.
                                if (ContextCompat.checkSelfPermission((Context)callSessionManager.appContext, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                                    flag = false;
                                }
                                result.success(flag);
                                break;
                            case "pendingEvents":
                                // Events are copied into a list in the map's insertion order, so
                                // later removals by acknowledge do not change this reply.
                                Collection recentEvents = ((LinkedHashMap)callSessionManager.recentEvents).values();
                                recentEvents.getClass();
                                result.success(CollectionsKt.toList(recentEvents));
                                break;
                            case "wasDeclined":
                                CallAction declinedAction = parseRequest(methodCall);
                                if (declinedAction != null) {
                                    callSessionManager.getClass();
                                    // True only when the manager is open, an account is active,
                                    // the request's account matches it, and the equal CallAction
                                    // is in pendingCalls. Example: active account 5 with a request
                                    // for account 6 replies false.
                                    if (!callSessionManager.closed) {
                                        int accountId = declinedAction.identity.accountId;
                                        Integer activeAccount = (Integer)callSessionManager.activeAccountId;
                                        flag = activeAccount != null ? (accountId != activeAccount.intValue() ? false : ((LinkedHashSet)callSessionManager.pendingCalls).contains(declinedAction)) : false;
                                    } else {
                                        flag = false;
                                    }
                                    succeeded = flag;
                                }
                                result.success(succeeded);
                                break;
                            // Unknown commands, and a null method name below, reply
                            // notImplemented.
                            default:
                                result.notImplemented();
                        }
                    } else {
                        result.notImplemented();
                    }
                } catch (RuntimeException e) {
                    // Any RuntimeException from parsing, casts or the manager becomes a false
                    // reply instead of escaping to the channel.
                    result.success(false);
                }
                break;
            default:
                String method = methodCall.method;
                // webEnabled is answered before the client check, so it needs no client argument;
                // it is false once closed, otherwise the result of factory.
                if(Intrinsics.areEqual(method, "webEnabled")) {
                    result.success(Boolean.valueOf(!closed && ((Boolean)((Function0)factory).invoke()).booleanValue()));
                    return;
                }
                Object arguments = methodCall.arguments;
                // Arguments must be a map holding a string client; anything else leaves client
                // null.
                Map argumentMap = arguments instanceof Map ? (Map)arguments : null;
                arguments = argumentMap != null ? argumentMap.get("client") : null;
                final String client = arguments instanceof String ? (String)arguments : null;
                // Clients must be exactly 32 lowercase hex characters; a closed handler or bad
                // client replies false for every remaining method, unknown ones included.
                if (closed || client == null || !Pattern.compile("^[0-9a-f]{32}$").matcher(client).matches()) {
                    result.success(Boolean.valueOf(false));
                    return;
                }
                if(Intrinsics.areEqual(method, "acquire")) {
                    String currentClient;
                    boolean acquired;
                    ExpiringTokenCache tokenCache = (ExpiringTokenCache)owner;
                    // Locking the shared cache makes handlers compete atomically for its single
                    // value slot.
                    synchronized(tokenCache) {
                        // channel is this handler's lease token and host the client currently
                        // holding the lease through this handler.
                        final Object leaseOwner = channel;
                        currentClient = (String)host;
                        leaseOwner.getClass();
                        // A handler already bound to another client refuses; otherwise it takes
                        // the shared slot when empty, and finding its own token there counts as
                        // success. Example: handler A acquires for client x; handler B then finds
                        // A's token and gets false, while A acquiring again for x gets true.
                        if(currentClient == null || Intrinsics.areEqual(currentClient, client)) {
                            if(tokenCache.value != null) {
                                if(tokenCache.value == leaseOwner) acquired = true;
                                else acquired = false;
                            }
                            else {
                                tokenCache.value = leaseOwner;
                                acquired = true;
                            }
                        }
                        else acquired = false;
                    }
                    // host is per-handler state, so it is updated outside the lock; only the cache
                    // slot is shared.
                    if(acquired) host = client;
                    result.success(Boolean.valueOf(acquired));
                    return;
                }
                if(Intrinsics.areEqual(method, "release")) {
                    // Only the client that acquired can release; any other well-formed client
                    // still gets true and nothing changes.
                    if(Intrinsics.areEqual(host, client)) {
                        ((ExpiringTokenCache)owner).release(channel);
                        host = null;
                    }
                    result.success(Boolean.valueOf(true));
                }
                else result.notImplemented();
                break;
        }
    }

}
