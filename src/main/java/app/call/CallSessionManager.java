/*
 * Runs either a telecom call session or a playback source list, depending on which constructor
 * built it, and each method casts the untyped fields back to what that constructor stored. In call
 * mode, activateAccount must succeed first, because isActive requires the held
 * TelecomConnectionManager to be the process-wide TelecomConnectionManager.active. After that,
 * handleIncomingCall claims a RINGING snapshot in the SessionGate and asks TelecomManager for an
 * incoming call. startCall moves AUTHORIZING to CONNECTING, and activateConnection moves
 * CONNECTING to CONNECTED, each under the gate's monitor. Failures end the action through the
 * manager's endAction. In playback mode, addMediaSources, createTimeline and
 * removeMediaSourcesInternal keep holder order and window offsets. prepareChildSource,
 * releasePeriod and maybeReleaseChildSource attach and detach sources, and only while closed is
 * set do adds prepare and removals release.
 */
package app.call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.MediaSourceList.ChildSourceCaller;
import androidx.media3.exoplayer.MediaSourceList.ForwardingEventListener;
import androidx.media3.exoplayer.MediaSourceList.MediaSourceAndListener;
import androidx.media3.exoplayer.MediaSourceList.MediaSourceHolder;
import androidx.media3.exoplayer.MediaSourceList.MediaSourceListInfoRefreshListener;
import androidx.media3.exoplayer.PlaylistTimeline;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MaskingMediaPeriod;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ShuffleOrder;

import id.briladex.hrd.AndroidAudioForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import androidx.core.content.ContextCompat;

/**
 * The two constructors set up two independent uses of the same fields: a telecom call session
 * and a list of playback sources.
 */
public final class CallSessionManager {

    /**
     * Call mode: the callback invoked after every recordEvent. Playback mode: the PlayerId passed
     * to prepareSource.
     */
    public final Object lifecycleOwner;
    /**
     * Call mode: the application Context used for permission checks, the service start and new
     * managers. Playback mode: the refresh listener.
     */
    public final Object appContext;
    /**
     * Playback mode: the shuffle order handed to PlaylistTimeline and replaced by each non-empty
     * addMediaSources. Call mode: an empty insertion-ordered set.
     */
    public Object callIdGenerator;
    /**
     * Call mode: the Function2 reference that starts the foreground service. Playback mode: the
     * identity map from MediaPeriod to holder that releasePeriod consumes.
     */
    public final Object callsByIdentity;
    /**
     * Call mode: the event listener. Playback mode: the map from holder.uid to holder, kept in
     * step by add and remove.
     */
    public final Object callsById;
    /**
     * Call mode: the state listener passed to each new TelecomConnectionManager. Playback mode:
     * the ordered holder list whose positions define window offsets.
     */
    public final Object calls;
    /**
     * Call mode: the boxed account id of the registered manager, or null when none is registered.
     * Playback mode: the analytics collector.
     */
    public Object activeAccountId;
    /**
     * Call mode: the insertion-ordered event map that recordEvent caps at 64 entries. Playback
     * mode: the event handler wrapper.
     */
    public final Object recentEvents;
    /**
     * Call mode: the SessionGate, whose monitor guards every phase change. Playback mode: the map
     * from holder to its source, caller and listener entry.
     */
    public final Object callStateStore;
    /**
     * Call mode: the registered TelecomConnectionManager, or null before activation and after
     * close. Playback mode: the set of holders whose sources are enabled but may be disabled.
     */
    public Object activeConnection;
    /**
     * Call mode: an empty set. Playback mode: passed to prepareSource as the TransferListener, and
     * the playback constructor leaves it null.
     */
    public Object pendingCalls;
    /**
     * Call mode: set once by close and never cleared, after which activateAccount refuses and
     * isActive is false. Playback mode: gates preparation in addMediaSources and release in
     * removeMediaSourcesInternal.
     */
    public boolean closed;

    /**
     * Call-mode constructor: it starts with no account, no manager, an empty gate and closed
     * false, so nothing works until activateAccount succeeds.
     */
    public CallSessionManager(Context context, MediaChannelCallback lifecycleOwner, CallStateListener stateListener,
            CallStateListener eventListener) {
        // Reference to the foreground service's start(Context, Action). startCall invokes it
        // through invoke(context, action) and reads the Boolean it returns.
        ForegroundStartReference startService = new ForegroundStartReference(2, AndroidAudioForegroundService.Companion, ForegroundServiceCompanion.class, "start",
                "start(Landroid/content/Context;Lid/briladex/hrd/AndroidAudioCallSession$Action;)Z", 0, 0, 2);
        this.lifecycleOwner = lifecycleOwner;
        this.calls = stateListener;
        this.callsByIdentity = startService;
        this.callsById = eventListener;
        // Keeps the application context rather than the passed one, so the manager and service
        // start use a process-long context.
        this.appContext = context.getApplicationContext();
        this.callStateStore = new SessionGate();
        this.recentEvents = new LinkedHashMap<>();
        this.callIdGenerator = new LinkedHashSet<>();
        this.pendingCalls = new LinkedHashSet<>();
    }

    /**
     * Playback-list constructor. calls is the ordered holder list. callsById maps holder.uid to its
     * holder. callsByIdentity maps each period to its holder by reference. callStateStore maps
     * each holder to its listener entry. activeConnection is a set of holders.
     */
    public CallSessionManager(MediaSourceListInfoRefreshListener refreshListener, AnalyticsCollector eventCollector, HandlerWrapper eventHandler, PlayerId playerToken) {
        this.lifecycleOwner = playerToken;
        this.appContext = refreshListener;
        // Initial shuffle order, used by createTimeline until addMediaSources receives a non-empty
        // list.
        this.callIdGenerator = new ShuffleOrder.DefaultShuffleOrder();
        this.callsByIdentity = new IdentityHashMap();
        this.callsById = new HashMap();
        this.calls = new ArrayList();
        this.activeAccountId = eventCollector;
        this.recentEvents = eventHandler;
        this.callStateStore = new HashMap();
        this.activeConnection = new HashSet();
    }

    /**
     * Inserts added at position index, which must lie in 0..calls.size(). Each holder's
     * firstWindowIndexInChild becomes the previous holder's plus that holder's window count.
     * Example: previous index 4 and size 6 give 10. If the inserted holder's size is 3, every
     * holder after it gains 3. An empty list leaves the order untouched and only returns a
     * timeline.
     */
    public Timeline addMediaSources(int index, ArrayList added, ShuffleOrder order) {
        ArrayList holders = (ArrayList) this.calls;
        if (!added.isEmpty()) {
            // The new order is taken only for a non-empty list, so an empty call keeps the
            // previous shuffle order.
            this.callIdGenerator = order;
            // Target positions run from index to index + added.size() - 1. Example: index 2 with
            // three holders writes positions 2, 3 and 4, reading added elements 0, 1 and 2.
            for (int insertionIndex = index; insertionIndex < added.size() + index; insertionIndex++) {
                MediaSourceHolder holder = (MediaSourceHolder) added.get(insertionIndex - index);
                if (insertionIndex > 0) {
                    // Read after earlier inserts in this loop, so each new holder chains its
                    // offset off the holder placed just before it.
                    MediaSourceHolder previous = (MediaSourceHolder) holders.get(insertionIndex - 1);
                    holder.firstWindowIndexInChild = previous.mediaSource.timeline.timeline.getWindowCount() + previous.firstWindowIndexInChild;
                    holder.isRemoved = false;
                    // Resetting isRemoved and the period ids lets a holder that was removed
                    // earlier be inserted again cleanly.
                    holder.activeMediaPeriodIds.clear();
                } else {
                    holder.firstWindowIndexInChild = 0;
                    holder.isRemoved = false;
                    holder.activeMediaPeriodIds.clear();
                }
                int size = holder.mediaSource.timeline.timeline.getWindowCount();
                // Later holders are shifted before the insert, so the new holder itself does not
                // receive its own size twice.
                for (int shiftIndex = insertionIndex; shiftIndex < holders.size(); shiftIndex++) {
                    ((MediaSourceHolder) holders.get(shiftIndex)).firstWindowIndexInChild += size;
                }
                holders.add(insertionIndex, holder);
                ((HashMap) this.callsById).put(holder.uid, holder);
                // When set, the source is prepared at once. If no period is currently held by any
                // holder, the holder joins the enabled set. Otherwise its source is disabled
                // immediately.
                if (this.closed) {
                    prepareChildSource(holder);
                    if (((IdentityHashMap) this.callsByIdentity).isEmpty()) {
                        ((HashSet) this.activeConnection).add(holder);
                    } else {
                        MediaSourceAndListener entry = (MediaSourceAndListener) ((HashMap) this.callStateStore).get(holder);
                        if (entry != null) {
                            entry.mediaSource.disable(entry.caller);
                        }
                    }
                }
            }
        }
        // createTimeline recomputes every offset from scratch, so the result does not rely on the
        // incremental shifts above.
        return createTimeline();
    }

    /**
     * Moves the snapshot from AUTHORIZING to CONNECTING under the gate lock, then starts the
     * service outside the lock. If the permission check returns anything other than PERMISSION_GRANTED, it returns
     * false without touching the gate.
     */
    public boolean startCall(CallAction action) {
        // isAuthorizing also requires isActive and ends any expired action, so an inactive manager
        // or a missing RECORD_AUDIO grant returns false before the lock is taken.
        if (!isAuthorizing(action) || ContextCompat.checkSelfPermission((Context) this.appContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        SessionGate coordinator = (SessionGate) this.callStateStore;
        CallIdentity identity = action.identity;
        synchronized (coordinator) {
            // Runs expiry again inside the lock, so the snapshot read next is checked in the same
            // critical section as the phase change.
            coordinator.expireCurrent();
            Snapshot snapshot = coordinator.current;
            if (snapshot == null) return false;
            if (!coordinator.matches(snapshot, action)) return false;
            if (snapshot.phase != CallPhase.AUTHORIZING) return false;
            if (!identity.equals(action.identity)) {
                coordinator.release(action);
                return false;
            }
            // The phase changes before the lock is released, and the service starts outside the
            // lock so the start call never holds the gate.
            coordinator.current = Snapshot.withPhase(snapshot, CallPhase.CONNECTING);
        }
        try {
            Function2 startService = (Function2) this.callsByIdentity;
            Context context = (Context) this.appContext;
            // Throws if the context is null before invoking the start reference.
            context.getClass();
            boolean started = ((Boolean) startService.invoke(context, action)).booleanValue();
            TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
            if (started) {
                return true;
            }
            // A refused start ends the action through the manager. The manager can be null after
            // close, in which case it just returns false.
            if (connectionManager != null) {
                connectionManager.endAction(action);
                return false;
            }
            return false;
        } catch (RuntimeException ignored) {
            TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
            if (connectionManager != null) {
                connectionManager.endAction(action);
                return false;
            }
            return false;
        }
    }

    /**
     * Registers a manager for accountId and makes it the process-wide instance. Returns true at
     * once when accountId is already active and its manager is still the instance. Returns false
     * when closed or when accountId <= 0.
     */
    public boolean activateAccount(int accountId) {
        SessionGate coordinator = (SessionGate) this.callStateStore;
        if (this.closed || accountId <= 0) return false;
        Integer activeId = (Integer) this.activeAccountId;
        if (activeId != null && activeId == accountId) {
            TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
            if (connectionManager != null && TelecomConnectionManager.active == connectionManager) return true;
        }
        // A held manager that is not the instance for accountId blocks activation until close().
        if ((TelecomConnectionManager) this.activeConnection != null) return false;

        // The gate is bound to the account before the manager is built, and unbound again at the
        // failure branch below.
        coordinator.setAccountId(accountId);
        TelecomConnectionManager connectionManager = new TelecomConnectionManager(
            Objects.requireNonNull((Context)this.appContext),
            (SessionGate) this.callStateStore,
            new ManagerCallback(this, 0),
            new ManagerCallback(this, 1),
            (CallStateListener) this.calls,
            new ManagerCallback(this, 2)
        );
        // Any process-wide instance, even one owned by another session manager, blocks activation.
        // A failed registerAccount blocks it too, and either way the new manager is disposed.
        if (TelecomConnectionManager.active != null || !connectionManager.registerAccount()) {
            connectionManager.dispose();
            coordinator.setAccountId(null);
            return false;
        }

        // These assignments happen only after registration succeeded, so isActive never sees a
        // half-registered manager.
        this.activeConnection = connectionManager;
        this.activeAccountId = accountId;
        TelecomConnectionManager existing = TelecomConnectionManager.active;
        if (existing != connectionManager) {
            if (existing != null) existing.dispose();
            TelecomConnectionManager.active = connectionManager;
        }
        return true;
    }

    /**
     * Idempotent. The process-wide instance is disposed and cleared only when it is this manager's
     * own, so another session's manager is left alone.
     */
    public void close() {
        if (this.closed) return;
        this.closed = true;
        TelecomConnectionManager global = TelecomConnectionManager.active;
        TelecomConnectionManager local = (TelecomConnectionManager) this.activeConnection;
        if (global == local && local != null) {
            if (global != null) {
                global.dispose();
                TelecomConnectionManager.active = null;
            }
        } else if (local != null) {
            local.dispose();
        }
        this.activeConnection = null;
        ((SessionGate) this.callStateStore).setAccountId(null);
        this.activeAccountId = null;
    }

    /**
     * Requires isActive, a live connection on an undisposed manager that has been answered, and
     * currentAction equal to action. Only then is the gate moved from CONNECTING to CONNECTED.
     */
    public boolean activateConnection(CallAction action) {
        if (isActive()) {
            TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
            connectionManager.getClass();
            Connection connection = connectionManager.currentConnection;
            if (connection != null && !connectionManager.disposed && connectionManager.answered && Intrinsics.areEqual(connectionManager.currentAction, action)) {
                SessionGate coordinator = connectionManager.coordinator;
                synchronized (coordinator) {
                    Snapshot snapshot = coordinator.current;
                    if (snapshot == null) return false;
                    if (!coordinator.matches(snapshot, action)) return false;
                    if (snapshot.phase != CallPhase.CONNECTING) return false;
                    coordinator.current = Snapshot.withPhase(snapshot, CallPhase.CONNECTED);
                }
                // setActive runs after the lock is released, once the gate already records
                // CONNECTED.
                connection.setActive();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Recomputes every firstWindowIndexInChild as the running sum of earlier sizes. Sizes 2, 5, 1
     * give 0, 2, 7.
     */
    public Timeline createTimeline() {
        ArrayList holders = (ArrayList) this.calls;
        // An empty list returns the shared empty timeline and leaves every offset and the shuffle
        // order untouched.
        if (holders.isEmpty()) return Timeline.EMPTY;
        int windowOffset = 0;
        for (int index = 0; index < holders.size(); index++) {
            MediaSourceHolder holder = (MediaSourceHolder) holders.get(index);
            holder.firstWindowIndexInChild = windowOffset;
            windowOffset += holder.mediaSource.timeline.timeline.getWindowCount();
        }
        return new PlaylistTimeline(holders, (ShuffleOrder) this.callIdGenerator);
    }

    /**
     * Holders with no active period get their source disabled and leave the set. The iterator's
     * remove keeps the traversal valid.
     */
    public void disableUnusedMediaSources() {
        Iterator it = ((HashSet) this.activeConnection).iterator();
        while (it.hasNext()) {
            MediaSourceHolder holder = (MediaSourceHolder) it.next();
            if (holder.activeMediaPeriodIds.isEmpty()) {
                // A holder without an entry simply leaves the set, with nothing to disable.
                MediaSourceAndListener entry = (MediaSourceAndListener) ((HashMap) this.callStateStore).get(holder);
                if (entry != null) {
                    entry.mediaSource.disable(entry.caller);
                }
                it.remove();
            }
        }
    }

    /**
     * Stores each event under a new random UUID. Once more than 64 events are held, the oldest
     * unacknowledged one is dropped, so the session and its newer events stay. The owner's invoke()
     * runs in every case.
     */
    public void recordEvent(String type, CallAction action) {
        // A fresh UUID per call keeps keys unique, so two equal events never overwrite each other.
        String eventId = UUID.randomUUID().toString();
        eventId.getClass();
        LinkedHashMap map = (LinkedHashMap) this.recentEvents;
        Pair[] pairs = new Pair[] {
            new Pair("eventId", eventId),
            new Pair("type", type),
            new Pair("accountId", action.identity.accountId),
            new Pair("callId", action.identity.callId),
            new Pair("generation", action.generation),
            new Pair("nonce", action.nonce)
        };
        // Each value is a six-field map built from the action's identity, generation and nonce.
        map.put(eventId, MapsKt.mapOf(pairs));
        // The first key of a LinkedHashMap is its oldest insertion. Example: the 65th put makes
        // the size 65, the first key is removed, and the size is back to 64.
        if (map.size() > 64) {
            map.remove(map.keySet().iterator().next());
        }
        ((MediaChannelCallback) this.lifecycleOwner).invoke();
    }

    /**
     * Throws on a null call, and does nothing unless this session's manager is the active
     * instance.
     */
    public void disconnectCall(CallAction call) {
        call.getClass();
        if (isActive()) {
            TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
            if (connectionManager != null) {
                connectionManager.endAction(call);
            }
        }
    }

    /**
     * Returns true when a RINGING telecom call for the identity is placed, or was already placed
     * for the same action. Every later failure releases the gate claim and returns false.
     */
    public boolean handleIncomingCall(IncomingCall incoming) {
        CallAction action;
        incoming.getClass();
        if (isActive()) {
            SessionGate coordinator = (SessionGate) this.callStateStore;
            coordinator.getClass();
            CallIdentity identity = incoming.identity;
            long expiresAtMillis = incoming.expiresAtMillis;
            // Each path that leaves this block without break found sets action to null.
            found: {
                synchronized (coordinator) {
                    coordinator.expireCurrent();
                    int accountId = identity.accountId;
                    Integer gateAccountId = coordinator.currentId;
                    // Rules: the gate is bound to this account, callId is positive, and the
                    // identity has not been retired.
                    if (gateAccountId != null && accountId == gateAccountId.intValue() && identity.callId > 0 && !coordinator.retired.contains(identity)) {
                        Snapshot snapshot = coordinator.current;
                        if (snapshot != null) {
                            // An existing snapshot with the same identity reuses its action, which
                            // makes duplicate pushes idempotent. A different identity gives null,
                            // which rejects the call while another one is held.
                            action = snapshot.action.identity.equals(identity) ? snapshot.action : null;
                            break found;
                        }
                        long now = ((Number) coordinator.clock.invoke()).longValue();
                        // The expiry must lie in the future and at most 45000 ms ahead. Example:
                        // now 1000 and expiry 40000 leave 39000, which is accepted. Expiry 50000
                        // leaves 49000, which is rejected.
                        if (expiresAtMillis > now && expiresAtMillis - now <= 45000) {
                            // The generation is pre-incremented, so each new ring gets a higher
                            // value than any before it, together with a fresh nonce from
                            // tokenFactory.
                            CallAction created = new CallAction(identity, coordinator.generation += 1L, (String) coordinator.tokenFactory.invoke());
                            coordinator.current = new Snapshot(created, expiresAtMillis, CallPhase.RINGING);
                            action = created;
                            break found;
                        }
                    }
                }
                action = null;
            }

            if (action != null) {
                TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
                connectionManager.getClass();
                SessionGate coordinator2 = connectionManager.coordinator;
                if (!connectionManager.disposed) {
                    Snapshot current = coordinator2.getCurrent();
                    if (Intrinsics.areEqual(current != null ? current.action : null, action)) {
                        Snapshot current2 = coordinator2.getCurrent();
                        if ((current2 != null ? current2.phase : null) == CallPhase.RINGING) {
                            // The manager already carries this action, so the call is reported as
                            // placed without asking telecom again.
                            if (Intrinsics.areEqual(connectionManager.currentAction, action)) {
                                return true;
                            }
                            // A manager still busy with another action, or a failed account
                            // registration, falls through to the release at the end.
                            if (connectionManager.currentAction == null && connectionManager.registerAccount()) {
                                connectionManager.currentAction = action;
                                try {
                                    TelecomManager telecomManager = connectionManager.context.getSystemService(TelecomManager.class);
                                    PhoneAccountHandle phoneAccountHandle = connectionManager.accountHandle;
                                    Bundle bundle = new Bundle();
                                    // The nonce goes into the extras that are passed to
                                    // addNewIncomingCall.
                                    bundle.putString("briladex.call.nonce", action.nonce);
                                    telecomManager.addNewIncomingCall(phoneAccountHandle, bundle);
                                    app.camera.DispatchRunnable timeoutTask = new app.camera.DispatchRunnable(connectionManager, action, 26);
                                    connectionManager.timeoutTask = timeoutTask;
                                    Handler handler = connectionManager.mainHandler;
                                    Snapshot current3 = coordinator2.getCurrent();
                                    // The timeout fires at the snapshot's expiry, but never sooner
                                    // than 1 ms from now. Example: expiry 30000 and now 29990 give
                                    // 10 ms. A past expiry or a missing snapshot gives 1 ms.
                                    handler.postDelayed(timeoutTask, Math.max(1L, (current3 != null ? current3.expiresAtMillis : 0L) - System.currentTimeMillis()));
                                    return true;
                                } catch (RuntimeException ignored) {
                                    // A telecom failure ends the action, then falls through to
                                    // release the gate claim and return false.
                                    connectionManager.endAction(action);
                                }
                            }
                        }
                    }
                }
                coordinator.release(action);
                return false;
            }
        }
        return false;
    }

    /**
     * Only a holder marked removed (see removeMediaSourcesInternal) with no active period is torn
     * down. Its entry must exist, because getClass throws on null.
     */
    public void maybeReleaseChildSource(MediaSourceHolder holder) {
        if (holder.isRemoved && holder.activeMediaPeriodIds.isEmpty()) {
            MediaSourceAndListener entry = (MediaSourceAndListener) ((HashMap) this.callStateStore).remove(holder);
            entry.getClass();
            ForwardingEventListener eventListener = entry.eventListener;
            BaseMediaSource source = entry.mediaSource;
            // Releasing the source comes before removing the two listeners that prepareChildSource
            // attached.
            source.releaseSource(entry.caller);
            source.removeEventListener(eventListener);
            source.removeDrmEventListener(eventListener);
            ((HashSet) this.activeConnection).remove(holder);
        }
    }

    /**
     * False after close, before activation, or once another manager has replaced the process-wide
     * instance.
     */
    public boolean isActive() {
        return !this.closed && ((TelecomConnectionManager) this.activeConnection) != null && TelecomConnectionManager.active == ((TelecomConnectionManager) this.activeConnection);
    }

    public boolean isAuthorizing(CallAction call) {
        SessionGate coordinator = (SessionGate) this.callStateStore;
        if (isActive()) {
            // An expired action is ended through the manager as a side effect, even when the
            // method then returns false.
            CallAction expired = coordinator.expireCurrent();
            if (expired != null) {
                TelecomConnectionManager connectionManager = (TelecomConnectionManager) this.activeConnection;
                if (connectionManager != null) {
                    connectionManager.endAction(expired);
                }
            }
            Snapshot current = coordinator.getCurrent();
            // True only when the current snapshot carries exactly this action and is still in
            // AUTHORIZING.
            return Intrinsics.areEqual(current != null ? current.action : null, call) && current.phase == CallPhase.AUTHORIZING;
        }
        return false;
    }

    /**
     * Attaches eventListener to the source's event and DRM event dispatchers, each entry posting
     * on the calling thread's looper or the main looper when there is none.
     */
    public void prepareChildSource(MediaSourceHolder holder) {
        BaseMediaSource source = holder.mediaSource;
        ChildSourceCaller caller = new ChildSourceCaller(this);
        ForwardingEventListener eventListener = new ForwardingEventListener(this, holder);
        ((HashMap) this.callStateStore).put(holder, new MediaSourceAndListener(source, caller, eventListener));

        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Handler handler = new Handler(looper, null);
        source.getClass();
        MediaSourceEventListener.EventDispatcher sourceEvents = source.eventDispatcher;
        sourceEvents.getClass();
        CopyOnWriteArrayList sourceListeners = sourceEvents.listenerAndHandlers;
        MediaSourceEventListener.EventDispatcher.ListenerAndHandler sourceListener = new MediaSourceEventListener.EventDispatcher.ListenerAndHandler();
        sourceListener.handler = handler;
        sourceListener.listener = eventListener;
        sourceListeners.add(sourceListener);

        Looper drmLooper = Looper.myLooper();
        if (drmLooper == null) {
            drmLooper = Looper.getMainLooper();
        }
        Handler drmHandler = new Handler(drmLooper, null);
        DrmSessionEventListener.EventDispatcher drmEvents = source.drmEventDispatcher;
        drmEvents.getClass();
        CopyOnWriteArrayList drmListeners = drmEvents.listenerAndHandlers;
        DrmSessionEventListener.EventDispatcher.ListenerAndHandler drmListener = new DrmSessionEventListener.EventDispatcher.ListenerAndHandler();
        drmListener.handler = drmHandler;
        drmListener.listener = eventListener;
        drmListeners.add(drmListener);
        // Preparation uses pendingCalls as the transfer listener and lifecycleOwner as the player
        // id.
        source.prepareSource(caller, (TransferListener) this.pendingCalls, (PlayerId) this.lifecycleOwner);
    }

    public void releasePeriod(MediaPeriod period) {
        IdentityHashMap identityHashMap = (IdentityHashMap) this.callsByIdentity;
        // The period must be registered here, because a missing holder makes getClass throw.
        MediaSourceHolder holder = (MediaSourceHolder) identityHashMap.remove(period);
        holder.getClass();
        holder.mediaSource.releasePeriod(period);
        holder.activeMediaPeriodIds.remove(((MaskingMediaPeriod) period).id);
        // Unused sources are disabled only while some other period is still held.
        if (!identityHashMap.isEmpty()) {
            disableUnusedMediaSources();
        }
        // The holder is torn down only if it was marked removed and this was its last period.
        maybeReleaseChildSource(holder);
    }

    /**
     * Removes [fromIndex, toIndex) from the highest index down, so lower indices stay valid. Each
     * removal lowers every later firstWindowIndexInChild by the removed size.
     */
    public void removeMediaSourcesInternal(int fromIndex, int toIndex) {
        ArrayList holders = (ArrayList) this.calls;
        // Example: sizes 2, 5, 1 give offsets 0, 2, 7. Removing index 1, which has size 5, lowers
        // the last offset from 7 to 2.
        for (int index = toIndex - 1; index >= fromIndex; index--) {
            MediaSourceHolder holder = (MediaSourceHolder) holders.remove(index);
            ((HashMap) this.callsById).remove(holder.uid);
            int size = holder.mediaSource.timeline.timeline.getWindowCount();
            for (int shiftIndex = index; shiftIndex < holders.size(); shiftIndex++) {
                ((MediaSourceHolder) holders.get(shiftIndex)).firstWindowIndexInChild -= size;
            }
            // isRemoved lets maybeReleaseChildSource tear the holder down.
            holder.isRemoved = true;
            // When closed is not set, removed holders are only marked, and releasePeriod later
            // tears them down once their periods are gone.
            if (this.closed) {
                maybeReleaseChildSource(holder);
            }
        }
    }
}
