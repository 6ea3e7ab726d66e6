/*
 * Runs MainActivity under Robolectric and replays a script, one command per line, printing what
 * each line causes: messages to the Dart side, replies from native handlers, started and stopped
 * activities and services, and log lines at INFO and above. It stands in for Dart through
 * DartMessenger.anyDartSide, answering method calls with canned replies that `reply` lines set. It
 * also keeps the latest printed scalar values so that later lines can use them as $key. After
 * every line, including one that failed, it drains the main looper and reports the queued starts
 * and stops. Started services go through runService, which keeps one controller per service class.
 */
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
import org.robolectric.android.controller.ServiceController;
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
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: builds MainActivity under Robolectric and runs a script of lines (-Dscript=FILE),
 * printing what each gives. Not a test: Surefire's default names skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostConsole {
    /**
     * Canned answers keyed "channel method"; each is stored as a one-element list, the same
     * success shape that reply() reads.
     */
    final Map<String, Object> dartReplies = new HashMap<>();
    ActivityController<MainActivity> controller;
    /**
     * The latest scalar value for each key of a remembered map; run(line) substitutes these for
     * $key.
     */
    final Map<String, Object> printed = new HashMap<>();
    /**
     * Set by `telecom create`; the other telecom words use it, so they need a create first.
     */
    android.telecom.Connection connection;
    /**
     * Live service controllers keyed by class name; an entry is removed and destroyed when its
     * service stops.
     */
    final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Incremented before every runService start, so the starts get ids 1, 2, 3 and so on.
     */
    int startId;
    /**
     * ShadowLog returns every log on each call; this identity set makes each item print once, even
     * when its text repeats.
     */
    final java.util.Set<Object> printedLogs = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @Test
    public void run() throws Exception {
        // Robolectric's media player plays any data source it is told about: the raw sounds last 1 s.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Every engine's messages to Dart go to dartSide.
        DartMessenger.anyDartSide = this::dartSide;
        // setup() takes the activity through create, start and resume before the first script
        // line.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("script")))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped without printing.
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    run(line);
                } catch (Throwable failure) {
                    System.out.println("  failed: " + failure);
                }
                // Runs what the line posted to the main looper before the starts, stops and logs
                // are reported.
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    System.out.println("  started " + describe(started));
                }
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    System.out.println("  started service " + describe(started));
                    // A started service runs at once; anything it starts is queued and picked up
                    // by this same loop.
                    runService(started);
                }
                for (Intent stopped; (stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
                    System.out.println("  stopped service " + describe(stopped));
                    // A stop for a service that was never run through runService is only printed.
                    ServiceController<?> service = services.remove(stopped.getComponent().getClassName());
                    if (service != null) service.destroy();
                }
                for (org.robolectric.shadows.ShadowLog.LogItem log : org.robolectric.shadows.ShadowLog.getLogs()) {
                    if (log.type >= android.util.Log.INFO && printedLogs.add(log)) System.out.println("  log " + log.tag + ": " + log.msg);
                }
            }
        }
    }

    /** The Dart side of every engine: prints what native code sends and answers as `reply` lines said. */
    Object dartSide(String channel, Object message) {
        // Method calls are printed and answered from dartReplies; any other message is printed as
        // an event and gets null.
        if (message instanceof MethodCall) {
            MethodCall call = (MethodCall) message;
            System.out.println("  dart <- " + channel + " " + call.method + " " + json(call.arguments));
            // A pair with no `reply` line gets null.
            return dartReplies.get(channel + " " + call.method);
        }
        System.out.println("  event " + channel + " " + json(message));
        return null;
    }

    /**
     * As the system does: one instance a service class, created on its first start and given each
     * start. A service may finish its work on a thread of its own: waits up to 2 s for it to stop itself.
     */
    void runService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        ServiceController<?> service = services.get(name);
        // The first start creates the controller with that intent; buildService needs the raw
        // Class because the type is only known by name.
        if (service == null) services.put(name, service = Robolectric.buildService((Class) Class.forName(name), intent).create());
        // Later starts reuse the instance and only deliver the new intent.
        service.withIntent(intent).startCommand(0, ++startId);
        // Waits up to 2000 ms in 10 ms steps, idling the main looper on each round so work that
        // the service posts back from its own thread can run.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && !shadowOf(service.get()).isStoppedBySelf(); Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A service that stopped itself is destroyed and forgotten, so its next start creates it
        // anew; one still running stays in the map.
        if (shadowOf(service.get()).isStoppedBySelf()) {
            System.out.println("  stopped service " + name + " (itself)");
            services.remove(name).destroy();
        }
    }

    void run(String line) throws Exception {
        // $<key> stands for the latest value printed under that key (a reply's or hoststate's), as the Dart side reads them.
        for (Map.Entry<String, Object> seen : printed.entrySet()) line = line.replace("$" + seen.getKey(), String.valueOf(seen.getValue()));
        // At most four words; the fourth keeps the rest of the line, e.g. `call ch m {"a": 1}`
        // gives call, ch, m and `{"a": 1}`.
        String[] words = line.split(" ", 4);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = controller.get();
        switch (words[0]) {
            case "call":
            case "listen":
            case "cancel": {
                String channel = words[1];
                // listen and cancel use the command word itself as the method name and send null
                // arguments.
                String method = words[0].equals("call") ? words[2] : words[0];
                // $CACHE becomes the cache folder's path before the JSON is parsed.
                Object args = words[0].equals("call") && words.length > 3 ? value(words[3].replace("$CACHE", app.getCacheDir().getPath())) : null;
                DartMessenger target = null;
                // If several engines handle the channel, the last one in FlutterEngine.all is
                // used.
                for (FlutterEngine engine : FlutterEngine.all) {
                    if (engine.executor.messenger.handlers.containsKey(channel)) target = engine.executor.messenger;
                }
                if (target == null) { System.out.println("  no handler"); return; }
                // The handler's reply envelope is remembered for $key, then printed through
                // reply().
                target.deliver(channel, new MethodCall(method, args), envelope -> System.out.println("  " + reply(remember(envelope))));
                return;
            }
            case "reply":
                // reply <channel> <method> <json>: what dartSide answers from now on for that
                // pair.
                dartReplies.put(words[1] + " " + words[2], java.util.Arrays.asList(value(words[3])));
                return;
            case "intent":
                // Joins words[1] with the rest of the line again, giving back the whole intent
                // JSON.
                controller.newIntent(intent(words[1] + (words.length > 2 ? " " + line.substring(line.indexOf(words[2])) : "")));
                return;
            case "result": {
                // result <requestCode> <resultCode> [<intent json>]: whatever follows the result
                // code is the optional data intent.
                String rest = line.substring(line.indexOf(words[2]) + words[2].length()).trim();
                activity.onActivityResult(Integer.parseInt(words[1]), Integer.parseInt(words[2]), rest.isEmpty() ? null : intent(rest));
                // The picker reads the documents on its own thread; its answer is posted once that is done.
                if (activity.filePickerSession != null && !activity.filePickerSession.executor.isShutdown()) activity.filePickerSession.executor.submit(() -> { }).get();
                return;
            }
            case "permissions": {
                // Answers the last recorded request; a `permissions` line with no request before
                // it fails.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                boolean granted = Boolean.parseBoolean(words[1]);
                int[] results = new int[request.requestedPermissions.length];
                // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, one for each requested
                // permission.
                for (int i = 0; i < results.length; i++) results[i] = granted ? 0 : -1;
                // Granting before the callback lets checks made inside it see the permission.
                if (granted) shadowOf(app).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                // As the system's delivery does: the activity may ask again (else Activity answers new requests denied at once).
                org.robolectric.util.ReflectionHelpers.setField(android.app.Activity.class, activity, "mHasCurrentPermissionsRequest", false);
                return;
            }
            // Pausing leaves the process importance as it was.
            case "pause": controller.pause(); return;
            // The process's importance follows the activity, as the system sets it (100 foreground, 400 cached).
            case "resume": controller.resume().postResume(); importance(100); return;
            case "stop": controller.stop(); importance(400); return;
            case "destroy": controller.destroy(); System.out.println("  destroyed"); return;
            case "broadcast": {
                // As the system delivers it: to each manifest receiver that takes it, on the main looper, with a pending result.
                Intent intent = intent(line.substring(line.indexOf(' ') + 1));
                app.sendBroadcast(intent);
                System.out.println("  sent");
                return;
            }
            case "service": {
                Class<?> type = Class.forName(words[1]);
                // service <class> [<intent json>]: makes a fresh controller every time, outside
                // the services map and always with start id 1.
                Robolectric.buildService((Class) type, words.length > 2 ? intent(line.substring(line.indexOf(words[2]))) : null).create().startCommand(0, 1);
                System.out.println("  started");
                return;
            }
            case "notifications":
                // Prints each notification's channel, title and text, and each button's title in
                // brackets.
                for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    StringBuilder actions = new StringBuilder();
                    if (n.actions != null) for (Notification.Action a : n.actions) actions.append(" [").append(a.title).append("]");
                    System.out.println("  " + n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + actions);
                }
                return;
            case "idle":
                // idle <ms>: moves the main looper's clock forward by that much and runs whatever
                // falls due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(words[1])));
                return;
            case "prefs": {
                // prefs <file> <json>: what the Dart side keeps (the signed-in account, settings); prefs <file>: prints it.
                if (words.length < 3) { System.out.println("  " + json(app.getSharedPreferences(words[1], 0).getAll())); return; }
                SharedPreferences.Editor editor = app.getSharedPreferences(words[1], 0).edit();
                JSONObject values = new JSONObject(line.substring(line.indexOf(words[2])));
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object v = values.get(key);
                    // A JSON null removes the key; strings and booleans are kept as they are, and
                    // any other number is stored as a long, so 1.5 becomes 1.
                    if (v == JSONObject.NULL) editor.remove(key);
                    else if (v instanceof String) editor.putString(key, (String) v);
                    else if (v instanceof Boolean) editor.putBoolean(key, (Boolean) v);
                    else editor.putLong(key, ((Number) v).longValue());
                }
                // commit() writes at once, so the following lines read the new values.
                editor.commit();
                return;
            }
            case "offer": {
                // offer <accountId> <callId> <expires in ms>: a push's incoming audio call.
                String[] parts = line.split(" ");
                CallOffer offer = new CallOffer(new CallIdentity(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])),
                    System.currentTimeMillis() + Long.parseLong(parts[3]));
                // Prints what tryStartBackground returns.
                System.out.println("  " + AudioCallHost.tryStartBackground(app, offer));
                return;
            }
            case "audio": {
                // audio [<device type> ...]: the phone's communication devices (AudioDeviceInfo types: 2 speaker,
                // 1 earpiece, 3 headset); prints the mode, communication device, ringtone player and vibrator.
                android.media.AudioManager am = app.getSystemService(android.media.AudioManager.class);
                List<android.media.AudioDeviceInfo> devices = new ArrayList<>();
                // Each word after `audio` is one device type; `audio` alone keeps the current
                // devices and only prints.
                for (int i = 1; i < line.split(" ").length; i++) devices.add(org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(Integer.parseInt(line.split(" ")[i])).build());
                if (!devices.isEmpty()) shadowOf(am).setAvailableCommunicationDevices(devices);
                android.media.AudioDeviceInfo device = am.getCommunicationDevice();
                org.robolectric.shadows.ShadowVibrator vibrator = shadowOf(app.getSystemService(android.os.Vibrator.class));
                System.out.println("  mode " + am.getMode() + ", device " + (device == null ? "none" : device.getType())
                    + ", ringtone " + (activity.ringtonePlayer == null ? "none" : shadowOf(activity.ringtonePlayer).getState() + (activity.ringtonePlayer.isLooping() ? " looping" : ""))
                    + ", vibrator " + (vibrator.isVibrating() ? java.util.Arrays.toString(vibrator.getPattern()) + " repeat " + vibrator.getRepeat() : "off"));
                return;
            }
            case "network": {
                // network <true|false>: the default network gains or loses validated internet; its callbacks hear it.
                android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
                android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
                if (Boolean.parseBoolean(words[1])) { shadowOf(caps).addCapability(12); shadowOf(caps).addCapability(16); }
                // With false, the capabilities stay empty.
                shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
                // Iterates over a copy, so a callback that unregisters during delivery does not
                // disturb the loop.
                for (android.net.ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
                return;
            }
            case "tap": {
                // tap <n> [<button>]: the user taps the n-th posted notification (as `notifications` lists them) or its button.
                Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(Integer.parseInt(words[1]));
                android.app.PendingIntent tapped = n.contentIntent;
                // A button matches when the line ends with a space and its title, so titles of
                // several words work; with no match the content intent stays.
                if (words.length > 2) for (Notification.Action a : n.actions) if (line.endsWith(" " + a.title)) tapped = a.actionIntent;
                Intent sent = new Intent(shadowOf(tapped).getSavedIntent());
                // Broadcasts are delivered by creating the receiver class named in the intent's
                // component and calling onReceive directly; any other pending intent goes to the
                // activity as a new intent.
                if (shadowOf(tapped).isBroadcast()) ((BroadcastReceiver) Class.forName(sent.getComponent().getClassName()).getDeclaredConstructor().newInstance()).onReceive(app, sent);
                else controller.newIntent(sent);
                if (sent.getData() != null) System.out.println("  " + sent.getData());
                return;
            }
            case "documents": {
                // documents {"<path>": "<text>", ...}: files the document picker offers (PickableDocuments); prints their uris.
                JSONObject docs = new JSONObject(line.substring(line.indexOf('{')));
                for (Iterator<String> keys = docs.keys(); keys.hasNext(); ) {
                    String path = keys.next();
                    PickableDocuments.put(path, docs.getString(path));
                    // A path with a slash also prints the tree uri of its first folder:
                    // "dir/a.txt" belongs to tree "dir".
                    System.out.println("  " + android.provider.DocumentsContract.buildDocumentUri(PickableDocuments.AUTHORITY, path) + (path.contains("/")
                        ? " in tree " + android.provider.DocumentsContract.buildTreeDocumentUri(PickableDocuments.AUTHORITY, path.substring(0, path.indexOf('/'))) : ""));
                }
                return;
            }
            case "file": {
                // file <path> <text>: a file below the app's cache folder ($CACHE in call arguments), as the Dart side saves it.
                java.io.File file = new java.io.File(app.getCacheDir(), words[1]);
                // A plain file name still has the cache folder as its parent.
                file.getParentFile().mkdirs();
                // The text is everything after the second space, written as UTF-8.
                java.nio.file.Files.write(file.toPath(), line.split(" ", 3)[2].getBytes("UTF-8"));
                return;
            }
            case "app": {
                // app <package>: an installed app with an activity that takes shared PDFs (ACTION_SEND, application/pdf).
                android.content.ComponentName component = new android.content.ComponentName(words[1], words[1] + ".ShareActivity");
                android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
                filter.addCategory(Intent.CATEGORY_DEFAULT);
                filter.addDataType("application/pdf");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
                return;
            }
            case "telecom": {
                // telecom create: the system hands the last reported incoming call to the connection service and shows
                // its UI; telecom <answer|reject|disconnect>: the user's choice on that connection. Prints its state.
                org.robolectric.shadows.ShadowTelecomManager telecom = shadowOf(app.getSystemService(android.telecom.TelecomManager.class));
                if (words[1].equals("create")) {
                    // Needs an incoming call reported before; the connection it creates is used by
                    // later telecom lines.
                    connection = telecom.allowIncomingCall(telecom.getLastIncomingCall());
                    connection.onShowIncomingCallUi();
                }
                // answer passes a video state of 0.
                if (words[1].equals("answer")) connection.onAnswer(0);
                if (words[1].equals("reject")) connection.onReject();
                if (words[1].equals("disconnect")) connection.onDisconnect();
                // Prints the state after every telecom word, even one that matches no branch.
                System.out.println("  " + android.telecom.Connection.stateToString(connection.getState()));
                return;
            }
            case "grant":
            case "deny":
                // grant|deny <permission>: the user grants or revokes a runtime permission in the settings.
                if (words[0].equals("grant")) shadowOf(app).grantPermissions(words[1]);
                else shadowOf(app).denyPermissions(words[1]);
                return;
            case "hoststate":
                // hoststate: the call state AudioCallHost.buildStateMap reports (null without a current call).
                System.out.println("  " + json(remember(AudioCallHost.buildStateMap())));
                return;
            default:
                System.out.println("  unknown line");
        }
    }

    static void importance(int value) {
        // Replaces the process list with one entry, this package and pid, holding the given
        // importance.
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
            RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = value;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class)).setProcesses(List.of(process));
    }

    /** Keeps every key's latest value in a printed map or list, for $<key> in later lines. */
    Object remember(Object value) {
        // Walks into nested lists and maps; only map entries with scalar values are stored, and a
        // later key replaces an earlier one. A scalar on its own stores nothing.
        if (value instanceof List) for (Object item : (List<?>) value) remember(item);
        if (value instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            if (e.getValue() instanceof Map || e.getValue() instanceof List) remember(e.getValue());
            else printed.put(String.valueOf(e.getKey()), e.getValue());
        }
        return value;
    }

    static String reply(Object envelope) {
        // A null envelope means no handler answered the call.
        if (envelope == null) return "not implemented";
        List<?> list = (List<?>) envelope;
        // A one-element list is a success; otherwise its first two items are printed as the error
        // code and message.
        return list.size() == 1 ? "success " + json(list.get(0)) : "error " + list.get(0) + " " + list.get(1);
    }

    static String json(Object value) {
        // wrap() turns maps, collections and arrays into JSON text, so nested arguments print in
        // full.
        return String.valueOf(JSONObject.wrap(value));
    }

    static Object value(String json) throws Exception {
        // Wrapping the text in brackets lets a bare scalar parse too, e.g. `5` becomes [5] and
        // then 5.
        return plain(new JSONArray("[" + json + "]").get(0));
    }

    /**
     * Turns a parsed org.json tree into LinkedHashMaps and ArrayLists, level by level, and
     * JSONObject.NULL into null.
     */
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

    /** An activity started from code, with its extras. */
    static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        // Keys are sorted so the output is stable; array values print element by element.
        if (extras != null) for (String key : new java.util.TreeSet<>(extras.keySet())) {
            Object v = extras.get(key);
            text.append(' ').append(key).append('=').append(v instanceof Object[] ? java.util.Arrays.toString((Object[]) v) : v);
        }
        return text.toString();
    }

    /** {"action", "data", "component", "flags", "clip": [uri, ...], "extras": {...}} */
    static Intent intent(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        // With no "action" key the intent has a null action.
        Intent intent = new Intent(o.optString("action", null));
        if (o.has("data")) intent.setData(Uri.parse(o.getString("data")));
        // The component's class is looked up in the app's own package.
        if (o.has("component")) intent.setClassName(RuntimeEnvironment.getApplication(), o.getString("component"));
        if (o.has("flags")) intent.addFlags(o.getInt("flags"));
        for (int i = 0; o.has("clip") && i < o.getJSONArray("clip").length(); i++) {
            android.content.ClipData.Item item = new android.content.ClipData.Item(Uri.parse(o.getJSONArray("clip").getString(i)));
            if (i == 0) intent.setClipData(new android.content.ClipData("picked", new String[]{"*/*"}, item));
            else intent.getClipData().addItem(item);
        }
        if (o.has("extras")) {
            Bundle extras = new Bundle();
            JSONObject e = o.getJSONObject("extras");
            for (Iterator<String> keys = e.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object v = e.get(key);
                // JSON integers become int or long extras and booleans stay booleans; anything
                // else, doubles and nested objects included, is stored as its string.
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
