package app.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telecom.Connection;
import android.telecom.TelecomManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelecomManager;

import id.briladex.hrd.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;

/** What the call tests share: the start, a signed-in account, offers, Telecom's part and the process-wide reset. */
public final class AudioCallScene {
    public static final Map<String, Object> dartReplies = new LinkedHashMap<>();

    /** Clears the process-wide call state a test may have left, then starts MainActivity with account 5 signed in. */
    public static ActivityController<MainActivity> start() {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("FlutterSharedPreferences", 0).edit()
            .putString("flutter.auth_token", "tok").putLong("flutter.account_id", 5L).commit();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void reset() {
        AudioCallHost.resetState(true);
        AudioCallHost.accountStore = null;
        AudioCallHost.suppressionPrefs = null;
        AudioCallHost.pendingCallbacks.clear();
        ((Map<?, ?>) AudioCallHost.handledCalls.value).clear();
        ExpiringTokenCache.shared.value = null;
        TelecomConnectionManager.active = null;
        FlutterEngine.all.clear();
        dartReplies.clear();
    }

    /** A call from the Dart side, on the newest engine that has the channel; answers the reply envelope. */
    public static Object call(String channel, String method, Object args) {
        DartMessenger target = null;
        for (FlutterEngine engine : FlutterEngine.all) {
            DartMessenger messenger = engine.executor.messenger;
            if (messenger.dartSide == null) messenger.dartSide = (name, message) -> dartReplies.get(name + " " + ((MethodCall) message).method);
            if (messenger.handlers.containsKey(channel)) target = messenger;
        }
        if (target == null) return "no handler";
        List<Object> reply = new ArrayList<>();
        reply.add(null);
        target.deliver(channel, new MethodCall(method, args), envelope -> reply.set(0, envelope));
        return reply.get(0);
    }

    public static Object owner(String method, Object args) {
        return call("org.example.app/android_audio_owner", method, args);
    }

    public static Map<String, Object> args(CallAction action) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("accountId", action.identity.accountId);
        args.put("callId", action.identity.callId);
        args.put("generation", action.generation);
        args.put("nonce", action.nonce);
        return args;
    }

    public static boolean offer(int callId, long expiresInMillis) {
        return AudioCallHost.tryStartBackground(RuntimeEnvironment.getApplication(),
            new CallOffer(new CallIdentity(5, callId), System.currentTimeMillis() + expiresInMillis));
    }

    public static Snapshot current() {
        CallSessionManager manager = AudioCallHost.getBridgeService();
        return manager != null ? ((SessionGate) manager.callStateStore).getCurrent() : null;
    }

    /** An offer for call callId, bound on the owner channel when no session runs yet; answers the ringing action. */
    public static CallAction ring(int callId) {
        offer(callId, 30000);
        if (AudioCallHost.getBridgeService() == null || !AudioCallHost.getBridgeService().isActive()) owner("bind", Map.of("accountId", 5));
        return current().action;
    }

    /** Telecom's part: hands the last reported incoming call to the connection service and shows its UI. */
    public static Connection createConnection() {
        ShadowTelecomManager telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class));
        Connection connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());
        connection.onShowIncomingCallUi();
        return connection;
    }

    /** The type of each event pendingEvents lists. */
    public static List<Object> eventTypes() {
        List<Object> types = new ArrayList<>();
        for (Object event : (List<?>) ((List<?>) owner("pendingEvents", null)).get(0)) types.add(((Map<?, ?>) event).get("type"));
        return types;
    }
}
