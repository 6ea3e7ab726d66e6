/*
 * Tests how an incoming push message travels from the broadcast receiver to the Dart side of a
 * Flutter app, both while the UI engine runs and when a background service must start an engine of
 * its own. A wrapped context records whether the background service is started as a foreground
 * service or as a plain one. Static singletons and the list of created engines are reset before
 * and after each test, so no state carries over between tests. Helpers build push intents and
 * message bundles, run the started service until it stops itself, and read the last call an engine
 * sent. The other tests cover the priority rule for foreground starts, the notification store's
 * capped id list, and a dispatch task that completes its task source even when handling throws.
 */
package app.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.*;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import com.google.firebase.messaging.FirebaseMessagingService;
import tasks.TaskCompletionSource;
import android.app.ActivityManager;
import android.app.Application;
import id.briladex.hrd.MainActivity;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundExecutor;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver;
import org.robolectric.Robolectric;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import remote.IncomingMessage;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MessagingReceiveTest {
    /**
     * Intents the code under test passed to startForegroundService, in call order.
     */
    final List<Intent> foregroundStarts = new ArrayList<>();
    /**
     * Intents passed to the plain startService, in call order.
     */
    final List<Intent> plainStarts = new ArrayList<>();
    Context context;

    @Before
    public void setUp() {
        // Clearing first means a test never sees singletons or engines left over from an earlier
        // test in the same process.
        tearDown();
        // Records whether the background service was started in the foreground (high priority).
        context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public ComponentName startForegroundService(Intent intent) {
                foregroundStarts.add(intent);
                return super.startForegroundService(intent);
            }

            @Override public ComponentName startService(Intent intent) {
                plainStarts.add(intent);
                return super.startService(intent);
            }
        };
    }

    @After
    public void tearDown() {
        // Singletons, the saved application context, the background channel and the engine list
        // are all reset, so each test builds its own objects against the current application.
        NotificationStore.instance = null;
        BackgroundMessageHandler.instance = null;
        app.norreren.AppContextHolder.applicationContext = null;
        FlutterFirebaseMessagingBackgroundService.flutterBackgroundExecutor.channel = null;
        // An empty engine list is what lets the background test expect exactly one engine after a
        // service run that created none.
        FlutterEngine.all.clear();
    }

    static Intent push(String id, String... extras) {
        // Each push uses the receive action and the sender "123", the same sender that
        // buildTopicKey is given later.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", id).putExtra("from", "123");
        // Extras come as key, value pairs: push("m1", "kind", "news") adds kind=news.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** The system's part: runs the started background service until it stops itself. */
    static void runStartedService() throws InterruptedException {
        // Each call takes the next recorded start from the application's shadow, so every call
        // consumes one start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        FlutterFirebaseMessagingBackgroundService service = Robolectric.buildService(FlutterFirebaseMessagingBackgroundService.class, started)
                .create().startCommand(0, 1).get();
        // The loop polls up to 500 times, sleeping 10 ms each time (about 5 seconds), and idles
        // the main looper each round so that work posted to it can run.
        for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    static MethodCall lastSent(FlutterEngine engine) {
        List<Object[]> sent = engine.executor.messenger.sent;
        // Each recorded send is an array of [channel, call]; the method returns null when the
        // engine sent nothing.
        return sent.isEmpty() ? null : (MethodCall) sent.get(sent.size() - 1)[1];
    }

    @Test
    public void pushReachesTheDartSideInTheForegroundAndInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting up the activity creates the UI engine, whose messenger records every message
        // sent to Dart.
        FlutterEngine ui = Robolectric.buildActivity(MainActivity.class).setup().get().engine;
        // Foreground: the receiver the manifest declares stores the notification and the plugin sends it to Dart.
        app.sendBroadcast(push("m1", "gcm.n.title", "Halo", "gcm.n.body", "Pesan", "kind", "news"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Messaging#onMessage", lastSent(ui).method);
        Map<?, ?> sent = (Map<?, ?>) lastSent(ui).arguments;
        assertEquals("m1", sent.get("messageId"));
        assertEquals(Map.of("title", "Halo", "body", "Pesan"), sent.get("notification"));
        assertEquals(Map.of("kind", "news"), sent.get("data"));
        // The stored entry nests the message map under "message", and the notification map sits
        // inside it.
        assertEquals("Halo", ((Map) ((Map) NotificationStore.getInstance().loadMessage("m1").get("message")).get("notification")).get("title"));
        // A data-only push reaches Dart but is not stored; a push without extras does nothing.
        app.sendBroadcast(push("m2", "kind", "sync"));
        // A receive intent with no extras at all is also sent and is expected to produce nothing.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(NotificationStore.getInstance().loadMessage("m2"));
        assertEquals("m2", ((Map) lastSent(ui).arguments).get("messageId"));
        // Only m1 and m2 were sent on the messaging channel, so the empty intent added nothing.
        assertEquals(2, ui.executor.messenger.sent.stream().filter(m -> m[0].equals("plugins.flutter.io/firebase_messaging")).count());

        // Background (the process no longer at foreground importance), no handler registered: the service stops.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // A cached importance makes the process count as not in the foreground, so the receiver
        // takes the background-service path.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        app.sendBroadcast(push("m3", "google.priority", "high", "kind", "bg"));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        // With no callback handles stored, the service stops without creating an engine, so only
        // the UI engine exists.
        assertEquals(1, FlutterEngine.all.size());
        // With the Dart side's handles stored, the background engine gets the decoded message.
        app.getSharedPreferences(FlutterFirebaseMessagingBackgroundExecutor.PREFERENCES, 0).edit()
                .putLong("callback_handle", 11).putLong("user_callback_handle", 22).commit();
        app.sendBroadcast(push("m4", "google.priority", "high", "gcm.n.title", "Latar", "kind", "bg"));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
        // Index 1 is the engine the background service created for m4, after the UI engine at
        // index 0.
        MethodCall call = lastSent(FlutterEngine.all.get(1));
        assertEquals("plugins.flutter.io/firebase_messaging_background", FlutterEngine.all.get(1).executor.messenger.sent.get(0)[0]);
        assertEquals("MessagingBackground#onMessage", call.method);
        // The user handle 22 stored above is passed in the arguments.
        assertEquals(22L, ((Map) call.arguments).get("userCallbackHandle"));
        Map<?, ?> message = (Map<?, ?>) ((Map) call.arguments).get("message");
        assertEquals("m4", message.get("messageId"));
        assertEquals("Latar", ((Map) message.get("notification")).get("title"));
        assertEquals(Map.of("kind", "bg"), message.get("data"));
    }

    static IncomingMessage message(String id, boolean notification, String priorityKey, String priority) {
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        if (notification) b.putString("gcm.n.title", "Halo");
        // A null key leaves the bundle with no priority entry.
        if (priorityKey != null) b.putString(priorityKey, priority);
        return new IncomingMessage(b);
    }

    static BroadcastReceiver.PendingResult pendingResult() {
        // The pending result is created by reflection through the shadow class, so its shadow can
        // later show whether it was finished.
        return ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, false));
    }

    void receive(IncomingMessage message, boolean background, BroadcastReceiver.PendingResult result) {
        // The keyguard lock state is set from the background flag before each receive.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(background);
        // A message without a bundle goes straight to DispatchTask mode 0, which is how the
        // failure case reaches the handing-on step; any other message goes through the real
        // receiver with its bundle as extras.
        if (message.bundle == null) new DispatchTask(message, context, result, 0).run();
        else {
            FlutterFirebaseMessagingReceiver receiver = new FlutterFirebaseMessagingReceiver();
            receiver.setPendingResult(result);
            receiver.onReceive(context, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(message.bundle));
        }
    }

    static String sentId(Intent intent) {
        // The "notification" extra holds the message bundle marshalled from a Parcel.
        byte[] bytes = intent.getByteArrayExtra("notification");
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it is rewound before reading
        // the bundle back.
        parcel.setDataPosition(0);
        return parcel.readBundle(MessagingReceiveTest.class.getClassLoader()).getString("google.message_id");
    }

    @Test
    public void priorityAndStorageRulesOfTheReceiver() {
        // The original priority wins over the delivered one: "normal" original leaves the flag off.
        IncomingMessage both = message("p1", false, "google.original_priority", "normal");
        // p1 now has both keys, original "normal" and delivered "high"; the original one decides.
        both.bundle.putString("google.priority", "high");
        receive(both, true, pendingResult());
        // Only the delivered priority "high": flag on. No priority at all: off.
        receive(message("p2", false, "google.priority", "high"), true, pendingResult());
        receive(message("p3", false, null, null), true, pendingResult());
        // Only p2 was started in the foreground, while p1 and p3 were started as plain services.
        assertEquals(1, foregroundStarts.size());
        assertEquals("p2", sentId(foregroundStarts.get(0)));
        assertEquals(2, plainStarts.size());
        // Messages without a notification are not stored.
        assertNull(NotificationStore.getInstance().loadMessage("p1"));

        // A failure while handing on still finishes the broadcast.
        BroadcastReceiver.PendingResult result = pendingResult();
        // The null bundle causes a NullPointerException in the handing-on step, and the exception
        // still reaches the caller.
        assertThrows(NullPointerException.class, () -> receive(new IncomingMessage(null), true, result));
        // The future is done only if the pending result was finished despite the exception.
        assertTrue(shadowOf(result).getFuture().isDone());
    }

    @Test
    public void storeKeepsAtMostHundredIdsAndRemovesAndLoads() {
        // id0 is saved through the receiver and id1 to id100 are saved directly, 101 saves in all.
        receive(message("id0", true, null, null), true, pendingResult());
        NotificationStore store = NotificationStore.getInstance();
        for (int i = 1; i < 101; i++) store.saveMessage(message("id" + i, true, null, null));
        String ids = store.getPrefs().getString("notification_ids", "");
        // The list is capped at 100 ids, so the oldest, id0, is dropped and the list starts at
        // id1.
        assertEquals(100, ids.split(",").length);
        assertTrue(ids.startsWith("id1,"));
        // The dropped id's message is removed along with its id.
        assertNull(store.loadMessage("id0"));
        assertEquals("id100", ((Map) store.loadMessage("id100").get("message")).get("messageId"));

        // Removing a message also removes its id, so the list then starts at id2.
        store.removeMessage("id1");
        assertNull(store.loadMessage("id1"));
        assertTrue(store.getPrefs().getString("notification_ids", "").startsWith("id2,"));
        // The key joins the sender and topic as "123|T|news|*".
        assertEquals("123|T|news|*", NotificationStore.buildTopicKey("123", "news"));
    }

    @Test
    public void serviceProcessesTheIntentAndAlwaysCompletes() {
        List<IncomingMessage> received = new ArrayList<>();
        FirebaseMessagingService service = new FirebaseMessagingService() {
            @Override public void onMessageReceived(IncomingMessage message) {
                // A message with id "boom" makes the handler throw.
                if ("boom".equals(message.getMessageId())) throw new IllegalStateException("boom");
                received.add(message);
            }
        };
        TaskCompletionSource completer = new TaskCompletionSource();
        new DispatchTask(service, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "s1"), completer, 10).run();
        assertEquals("s1", received.get(0).getMessageId());
        // The task source is completed after a normal run.
        assertTrue(completer.task.complete);

        TaskCompletionSource failed = new TaskCompletionSource();
        Intent bad = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "boom");
        assertThrows(IllegalStateException.class, () -> new DispatchTask(service, bad, failed, 10).run());
        // The task source is also completed when the handler throws.
        assertTrue(failed.task.complete);
    }
}
