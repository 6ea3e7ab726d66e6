/*
 * Keeps process-wide static state for a background Flutter engine that handles one incoming audio
 * call offer at a time. tryStartBackground checks an offer against the signed-in account, recently
 * handled identities, suppression preferences and the offer's expiry. It then claims the shared
 * lock slot in ExpiringTokenCache.shared and starts an engine whose channels, tasks and watchdog
 * each capture the current generation. generation increases on each start and each reset, and
 * completeShutdown resets state only while its captured token still equals it. scheduleShutdown
 * asks the Dart side to shut down over the host channel, with a timed fallback, and queued
 * completion callbacks run once when either path finishes.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import account.AccountStore;
import app.channel.DeepLinkHandler;
import app.dispatch2.DispatchRunner;
import config.EngineConfig;
import media.playback.MediaChannelHandler;
import prefs.SuppressionPrefs;
import settings.SettingsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Process-scoped holder for the background engine, bridge, call state mirror,
 * pending request and lock token.
 */
public final class AudioCallHost {
  public static SuppressionPrefs suppressionPrefs;
  public static SettingsStore settingsStore;
  public static AccountStore accountStore;
  public static FlutterEngine backgroundEngine;
  /**
   * Object stored in ExpiringTokenCache.shared as the current lock owner; resetState releases it
   * only when asked to and tokenReleased is false.
   */
  public static Object lockToken;
  /**
   * Set false whenever a new token is claimed; while true, resetState skips releasing the shared
   * slot.
   */
  public static boolean tokenReleased;
  public static MediaChannelHandler bridge;
  public static CallAudioHandler watchdog;
  public static MethodChannel hostChannel;
  /**
   * Offer accepted while no active session took it; only an offer with the same identity may
   * replace it.
   */
  public static CallOffer pendingRequest;
  /**
   * Set when engine startup begins and cleared by resetState, so repeated offers during startup do
   * not start a second engine.
   */
  public static boolean starting;
  /**
   * While true, new offers are refused, stopIfIdle does nothing and further scheduleShutdown calls
   * only queue their callback.
   */
  public static boolean shuttingDown;
  /**
   * Incremented by each engine start and each reset; shutdown tokens and tasks created for an
   * earlier value no longer match.
   */
  public static long generation;
  public static long revision;
  public static CallTimeoutTask timeoutTask;
  public static final AudioCallHost INSTANCE = new AudioCallHost();
  public static final Handler mainHandler;
  /**
   * Maps CallIdentity to an elapsed-realtime expiry; offers whose identity has an unexpired entry
   * are refused.
   */
  public static final ExpiringTokenCache handledCalls;
  /**
   * Completion callbacks queued by scheduleShutdown; completeShutdown runs each once and empties
   * the list.
   */
  public static final ArrayList pendingCallbacks;
  /**
   * String-keyed map (settled, busy, accountId, callId, generation, nonce, ready, muted and
   * others) read by stopIfIdle and buildStateMap; resetState empties it.
   */
  public static Object callState;

  static {
    mainHandler = new Handler(Looper.getMainLooper());
    ExpiringTokenCache cache = new ExpiringTokenCache();
    // The value must be a LinkedHashMap because tryStartBackground and remember cast it so, and
    // insertion order lets remember evict the oldest entry.
    cache.value = new LinkedHashMap<>();
    handledCalls = cache;
    pendingCallbacks = new ArrayList<>();
    callState = MapsKt.emptyMap();
  }

  /**
   * Creates the store on first use and returns the same instance afterwards.
   */
  public static AccountStore getAccountStore(Context context) {
    AccountStore store = accountStore;
    if (store == null) {
      store = new AccountStore(context);
      accountStore = store;
    }
    return store;
  }

  /**
   * Returns null below API 26, during a shutdown, or when no bridge exists.
   */
  public static CallSessionManager getBridgeService() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !shuttingDown) {
      MediaChannelHandler current = bridge;
      if (current != null) {
        return (CallSessionManager) current.host;
      }
    }
    return null;
  }

  /**
   * Undoes startup step by step: stops the watchdog, bumps generation, cancels the startup
   * timeout, closes the bridge, detaches the host channel, destroys the engine, optionally frees
   * the lock, then clears every flag. With releaseToken false, or tokenReleased set, the shared
   * slot keeps the old token even though lockToken is cleared.
   */
  public static void resetState(boolean releaseToken) {
    CallAudioHandler service = watchdog;
    // audioBlocked doubles as a stopped marker, so restoreAudio runs at most once per watchdog.
    if (service != null && !service.audioBlocked) {
      service.restoreAudio();
      service.audioBlocked = true;
      service.channel.setMethodCallHandler(null);
    }
    watchdog = null;
    generation += 1L;
    CallTimeoutTask timeout = timeoutTask;
    if (timeout != null) mainHandler.removeCallbacks(timeout);
    timeoutTask = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      MediaChannelHandler current = bridge;
      // The closed flag keeps the session manager from being closed twice.
      if (current != null && !current.closed) {
        current.closed = true;
        ((CallSessionManager) current.host).close();
        ((MethodChannel) current.channel).setMethodCallHandler(null);
      }
    }
    bridge = null;
    MethodChannel channel = hostChannel;
    if (channel != null) channel.setMethodCallHandler(null);
    hostChannel = null;
    FlutterEngine engine = backgroundEngine;
    if (engine != null) engine.destroy();
    backgroundEngine = null;
    if (releaseToken && !tokenReleased) {
      Object token = lockToken;
      if (token != null) ExpiringTokenCache.shared.release(token);
    }
    lockToken = null;
    pendingRequest = null;
    starting = false;
    shuttingDown = false;
    callState = MapsKt.emptyMap();
  }

  /**
   * Reads a boolean from the app's manifest meta-data; false below API 26, when there is no
   * meta-data, or when the key is absent. The checked NameNotFoundException is rethrown unchecked.
   */
  public static boolean isSystemAudioEnabled(Context context) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        BaseBundle metadata = context.getPackageManager()
            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        if (metadata != null && metadata.getBoolean("id.briladex.hrd.ANDROID_SYSTEM_AUDIO_ENABLED", false)) {
          return true;
        }
      }
      return false;
    } catch (PackageManager.NameNotFoundException error) {
      throw sneakyThrow(error);
    }
  }

  /**
   * Returns false when the offer is rejected, or when starting the engine failed: the reset then
   * drops the pending request, so nothing would handle the call. True means it was accepted as
   * the pending request.
   */
  public static boolean tryStartBackground(Context context, CallOffer request) {
    CallIdentity identity = request.identity;
    if (!isSystemAudioEnabled(context)) return false;
    AccountStore store = getAccountStore(context);
    int accountId = identity.accountId;
    boolean eligible;
    synchronized (store) {
      // Read under the store's lock. Example: stored account 7 with an offer for account 7 passes,
      // while an offer for 0 or for 8 fails.
      eligible = !store.signedOut && accountId > 0 && store.accountId == accountId;
    }
    if (!eligible || shuttingDown) return false;
    // Drop expired entries before looking the identity up.
    long now = ((Number) ElapsedRealtimeFunction.ELAPSED_REALTIME.invoke()).longValue();
    LinkedHashMap expiries = (LinkedHashMap) handledCalls.value;
    Iterator iterator = expiries.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      if (((Number) entry.getValue()).longValue() <= now) {
        iterator.remove();
      }
    }
    // Refuses identities remembered within the last minute, suppressed identities, and offers
    // whose wall-clock expiry has already passed.
    if (expiries.containsKey(identity) || getSuppressionPrefs(context).isSuppressed(identity) ||
        request.expiresAtMillis <= System.currentTimeMillis()) {
      return false;
    }
    MediaChannelHandler currentBridge = bridge;
    CallSessionManager current = currentBridge != null ? (CallSessionManager) currentBridge.host : null;
    // A live session takes the offer directly, and its answer becomes the result.
    if (current != null && current.isActive()) return current.handleIncomingCall(request);
    CallOffer pending = pendingRequest;
    if (pending != null && !Intrinsics.areEqual(pending.identity, identity)) return false;
    // The lock is claimed once per session; the claim fails when another object already owns the
    // shared slot.
    if (lockToken == null) {
      Object nextToken = new Object();
      ExpiringTokenCache registry = ExpiringTokenCache.shared;
      // Synchronizing on the registry uses the same monitor as its synchronized release method.
      synchronized (registry) {
        Object owner = registry.value;
        if (owner != null && owner != nextToken) return false;
        registry.value = nextToken;
      }
      lockToken = nextToken;
      tokenReleased = false;
    }
    pendingRequest = request;
    Context appContext = context.getApplicationContext();
    // Below API 26, or when an engine already exists or is starting, the offer stays pending and
    // no second engine is built.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || backgroundEngine != null || starting || shuttingDown) return true;
    starting = true;
    // Each handler and task below captures this generation, so after a reset or restart it belongs
    // to a stale session.
    final long requestGeneration = ++generation;
    AccountStore appStore = getAccountStore(appContext);
    final String snapshotToken;
    synchronized (appStore) {
      snapshotToken = (String) appStore.token;
    }
    try {
      DispatchRunner dispatcher = (DispatchRunner) DeepLinkHandler.getInstance().dispatcher;
      // The dispatcher is prepared and run before the engine is built; its config supplies the
      // bundle path used below.
      dispatcher.prepare(appContext);
      dispatcher.run(appContext, null);
      FlutterEngine engine = new FlutterEngine(appContext, null);
      DartExecutor executor = engine.executor;
      backgroundEngine = engine;
      DartMessenger messenger = executor.messenger;
      bridge = new MediaChannelHandler(
        appContext, messenger,
        new ContextActionHandler(appContext, 2),
        new CallSessionTask(requestGeneration, appContext, snapshotToken, 0),
        new CallSessionTask(requestGeneration, appContext, snapshotToken, 1),
        new CallEngineFunction(10),
        new ContextActionHandler(appContext, 3));
      MethodChannel host = new MethodChannel(messenger, "id.briladex.hrd/android_audio_host");
      host.setMethodCallHandler(new CallStateChannelHandler(requestGeneration));
      hostChannel = host;
      watchdog = new CallAudioHandler(appContext, messenger, new ActiveCallCheck(requestGeneration, engine), new CallEngineFunction(11));
      CallTimeoutTask timeout = new CallTimeoutTask(requestGeneration);
      // Startup timeout of 15 seconds; resetState and scheduleShutdown both cancel it.
      mainHandler.postDelayed(timeout, 15000L);
      timeoutTask = timeout;
      String bundlePath = (String) ((EngineConfig) dispatcher.config).bundlePath;
      // Running the Dart entrypoint comes last, so every channel already has its handler when Dart
      // code starts.
      executor.execute(new DartExecutor.DartEntrypoint(
        bundlePath,
        "package:hrd/features/video_call/data/android_audio_background.dart", "androidAudioBackgroundMain"),
        null);
      return true;
    } catch (RuntimeException error) {
      // Any runtime failure rolls back the partial startup and frees the lock token.
      resetState(true);
      return false;
    }
  }

  public static void stopIfIdle() {
    // Shuts the engine down only when it is idle: callState reports settled as TRUE and busy as
    // exactly FALSE, there is no current snapshot, and there are no recent events. A missing key
    // fails the check.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || starting || shuttingDown || bridge == null) return;
    CallSessionManager current = (CallSessionManager) bridge.host;
    Map state = (Map) callState;
    if (current == null ||
        !Intrinsics.areEqual(state.get("settled"), Boolean.TRUE) ||
        !Intrinsics.areEqual(state.get("busy"), Boolean.FALSE) ||
        ((SessionGate) current.callStateStore).getCurrent() != null) {
      return;
    }
    Collection events = ((LinkedHashMap) current.recentEvents).values();
    if (CollectionsKt.toList(events).isEmpty()) {
      shutdown();
    }
  }

  public static SettingsStore getSettingsStore(Context context) {
    SettingsStore store = settingsStore;
    if (store == null) {
      store = new SettingsStore(context);
      settingsStore = store;
    }
    return store;
  }

  /**
   * Returns null without a session or snapshot. The Dart-side fields pass through only when
   * callState matches the snapshot's accountId, callId, generation and nonce. Example: callState
   * callId 5 against snapshot callId 6 gives ready false and status null.
   */
  public static Map buildStateMap() {
    CallSessionManager current = getBridgeService();
    if (current == null) return null;
    Snapshot snapshot = ((SessionGate) current.callStateStore).getCurrent();
    if (snapshot == null) return null;
    CallAction action = snapshot.action;
    String nonce = action.nonce;
    long identityGeneration = action.generation;
    CallIdentity identity = action.identity;
    Map state = (Map) callState;
    boolean matches;
    // A missing or non-numeric value counts as a mismatch; intValue lets a boxed Long and an
    // Integer with equal values match.
    if (state.get("accountId") instanceof Number) {
      matches = ((Number) state.get("accountId")).intValue() == identity.accountId;
    } else {
      matches = false;
    }
    if (matches) {
      if (state.get("callId") instanceof Number) {
        matches = ((Number) state.get("callId")).intValue() == identity.callId;
      } else {
        matches = false;
      }
      if (matches) {
        if (state.get("generation") instanceof Number) {
          matches = ((Number) state.get("generation")).longValue() == identityGeneration;
        } else {
          matches = false;
        }
        if (matches) {
          matches = Intrinsics.areEqual(state.get("nonce"), nonce);
        }
      }
    }
    return MapsKt.mapOf(
      new Pair("accountId", identity.accountId),
      new Pair("callId", identity.callId),
      new Pair("generation", identityGeneration),
      new Pair("nonce", nonce),
      new Pair("phase", snapshot.phase.name()),
      new Pair("revision", revision),
      new Pair("ready", matches && Intrinsics.areEqual(state.get("ready"), Boolean.TRUE)),
      new Pair("muted", matches && Intrinsics.areEqual(state.get("muted"), Boolean.TRUE)),
      new Pair("status", matches ? state.get("status") : null),
      new Pair("route", matches ? state.get("route") : null),
      new Pair("duration", matches ? state.get("duration") : null));
  }

  /**
   * Without an engine, onComplete runs at once. Otherwise it is queued, and only the first call
   * starts the shutdown; later calls wait for that same completion.
   */
  public static void scheduleShutdown(Function0 onComplete) {
    if (backgroundEngine == null) {
      onComplete.invoke();
      return;
    }
    pendingCallbacks.add(onComplete);
    if (shuttingDown) return;
    shuttingDown = true;
    // Clearing the pending offer and the startup timeout first keeps the timeout from firing
    // during shutdown.
    pendingRequest = null;
    CallTimeoutTask timeout = timeoutTask;
    if (timeout != null) mainHandler.removeCallbacks(timeout);
    timeoutTask = null;
    // If a reset or restart changes generation before completion, completeShutdown skips
    // resetState but still runs the callbacks.
    final long token = generation;
    // Shared by the fallback and the channel result, so whichever finishes first completes and the
    // other returns early.
    final Ref.BooleanRef completed = new Ref.BooleanRef();
    CallRetryTask fallback = new CallRetryTask(completed, token);
    // Fallback after 6 seconds in case the Dart side never answers.
    mainHandler.postDelayed(fallback, 6000L);
    MethodChannel channel = hostChannel;
    if (channel != null) {
      channel.invokeMethod("shutdown", null, new TimeoutResult(fallback, completed, token));
      return;
    }
    // Without a host channel, completion happens at once and the lock token is not released.
    completeShutdown(completed, token, false);
  }

  public static void shutdown() {
    scheduleShutdown(new CallEngineFunction(9));
  }

  /**
   * Runs once per completed ref. The callbacks are copied before the list is cleared, so a
   * callback that queues another shutdown adds to the live list rather than the one being
   * iterated.
   */
  public static final void completeShutdown(Ref.BooleanRef completed, long token, boolean releaseToken) {
    if (completed.element) return;
    completed.element = true;
    if (token == generation) resetState(releaseToken);
    ArrayList waiting = pendingCallbacks;
    Iterable callbacks = CollectionsKt.toList(waiting);
    waiting.clear();
    for (Function0 callback : (Iterable<Function0>) callbacks) {
      callback.invoke();
    }
  }

  /**
   * Created on first use and backed by a private preferences file, with wall-clock time as its
   * clock.
   */
  public static SuppressionPrefs getSuppressionPrefs(Context context) {
    SuppressionPrefs prefs = suppressionPrefs;
    if (prefs == null) {
      SharedPreferences sharedPreferences = context.getApplicationContext()
          .getSharedPreferences("android_audio_suppression", Context.MODE_PRIVATE);
      prefs = new SuppressionPrefs();
      prefs.preferences = sharedPreferences;
      prefs.clock = CurrentTimeMillisRef.instance;
      suppressionPrefs = prefs;
    }
    return prefs;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic casts are erased, so the checked exception escapes undeclared; the RuntimeException
    // return type lets callers write throw sneakyThrow(error).
    throw (T) thrown;
  }
}
