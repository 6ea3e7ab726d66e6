package id.briladex.hrd;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.call.AudioCallHost;
import app.call.CallIdentity;
import app.call.CallOffer;
import engine.EngineHost;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: builds MainActivity under Robolectric and runs a script of lines (-Dscript=FILE),
 * printing what each gives. Not a test: Surefire's default names skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostConsole {
    final Map<String, Object> dartReplies = new HashMap<>();
    ActivityController<MainActivity> controller;

    @Test
    public void run() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("script")))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    run(line);
                } catch (Throwable failure) {
                    System.out.println("  failed: " + failure);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    void hook(messaging.Messenger messenger) {
        if (messenger.dartSide != null) return;
        messenger.dartSide = (channel, message) -> {
            if (message instanceof ub.o) {
                ub.o call = (ub.o) message;
                System.out.println("  dart <- " + channel + " " + call.a + " " + json(call.b));
                return dartReplies.get(channel + " " + call.a);
            }
            System.out.println("  event " + channel + " " + json(message));
            return null;
        };
    }

    void run(String line) throws Exception {
        String[] words = line.split(" ", 4);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = controller.get();
        for (EngineHost engine : EngineHost.all) hook(engine.executor.messenger);
        switch (words[0]) {
            case "call":
            case "listen":
            case "cancel": {
                String channel = words[1];
                String method = words[0].equals("call") ? words[2] : words[0];
                Object args = words[0].equals("call") && words.length > 3 ? value(words[3]) : null;
                messaging.Messenger target = null;
                for (EngineHost engine : EngineHost.all) {
                    if (engine.executor.messenger.handlers.containsKey(channel)) target = engine.executor.messenger;
                }
                if (target == null) { System.out.println("  no handler"); return; }
                target.deliver(channel, new ub.o(method, args), envelope -> System.out.println("  " + reply(envelope)));
                return;
            }
            case "reply":
                dartReplies.put(words[1] + " " + words[2], java.util.Arrays.asList(value(words[3])));
                return;
            case "intent":
                controller.newIntent(intent(words[1] + (words.length > 2 ? " " + line.substring(line.indexOf(words[2])) : "")));
                return;
            case "result": {
                String rest = line.substring(line.indexOf(words[2]) + words[2].length()).trim();
                activity.onActivityResult(Integer.parseInt(words[1]), Integer.parseInt(words[2]), rest.isEmpty() ? null : intent(rest));
                return;
            }
            case "permissions": {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                boolean granted = Boolean.parseBoolean(words[1]);
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) results[i] = granted ? 0 : -1;
                if (granted) shadowOf(app).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                return;
            }
            case "pause": controller.pause(); return;
            case "resume": controller.resume().postResume(); return;
            case "stop": controller.stop(); return;
            case "destroy": controller.destroy(); System.out.println("  destroyed"); return;
            case "broadcast": {
                Intent intent = intent(line.substring(line.indexOf(' ') + 1));
                BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).getDeclaredConstructor().newInstance();
                receiver.onReceive(app, intent);
                System.out.println("  delivered");
                return;
            }
            case "service": {
                Class<?> type = Class.forName(words[1]);
                Robolectric.buildService((Class) type, words.length > 2 ? intent(line.substring(line.indexOf(words[2]))) : null).create().startCommand(0, 1);
                System.out.println("  started");
                return;
            }
            case "notifications":
                for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    StringBuilder actions = new StringBuilder();
                    if (n.actions != null) for (Notification.Action a : n.actions) actions.append(" [").append(a.title).append("]");
                    System.out.println("  " + n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + actions);
                }
                return;
            case "idle":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
                return;
            case "prefs": {
                // prefs <file> <json>: what the Dart side keeps (the signed-in account, settings).
                SharedPreferences.Editor editor = app.getSharedPreferences(words[1], 0).edit();
                JSONObject values = new JSONObject(line.substring(line.indexOf(words[2])));
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object v = values.get(key);
                    if (v instanceof String) editor.putString(key, (String) v);
                    else if (v instanceof Boolean) editor.putBoolean(key, (Boolean) v);
                    else editor.putLong(key, ((Number) v).longValue());
                }
                editor.commit();
                return;
            }
            case "offer": {
                // offer <accountId> <callId> <expires in ms>: a push's incoming audio call.
                String[] parts = line.split(" ");
                CallOffer offer = new CallOffer(new CallIdentity(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])),
                    System.currentTimeMillis() + Long.parseLong(parts[3]));
                System.out.println("  " + AudioCallHost.tryStartBackground(app, offer));
                return;
            }
            default:
                System.out.println("  unknown line");
        }
    }

    static String reply(Object envelope) {
        if (envelope == null) return "not implemented";
        List<?> list = (List<?>) envelope;
        return list.size() == 1 ? "success " + json(list.get(0)) : "error " + list.get(0) + " " + list.get(1);
    }

    static String json(Object value) {
        return String.valueOf(JSONObject.wrap(value));
    }

    static Object value(String json) throws Exception {
        return plain(new JSONArray("[" + json + "]").get(0));
    }

    static Object plain(Object v) throws Exception {
        if (v instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            JSONObject o = (JSONObject) v;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(o.get(key)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(plain(((JSONArray) v).get(i)));
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }

    /** {"action", "data", "component", "extras": {...}} */
    static Intent intent(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        Intent intent = new Intent(o.optString("action", null));
        if (o.has("data")) intent.setData(Uri.parse(o.getString("data")));
        if (o.has("component")) intent.setClassName(RuntimeEnvironment.getApplication(), o.getString("component"));
        if (o.has("extras")) {
            Bundle extras = new Bundle();
            JSONObject e = o.getJSONObject("extras");
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = e.get(key);
                if (v instanceof Integer) extras.putInt(key, (Integer) v);
                else if (v instanceof Long) extras.putLong(key, (Long) v);
                else if (v instanceof Boolean) extras.putBoolean(key, (Boolean) v);
                else extras.putString(key, String.valueOf(v));
            }
            intent.putExtras(extras);
        }
        return intent;
    }
}
