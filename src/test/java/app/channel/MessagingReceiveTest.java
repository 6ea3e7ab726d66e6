package app.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.*;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import com.google.firebase.messaging.FirebaseMessagingService;
import completion.Completer;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import remote.IncomingMessage;

@RunWith(RobolectricTestRunner.class)
public class MessagingReceiveTest {
    final List<Intent> foregroundStarts = new ArrayList<>();
    final List<Intent> plainStarts = new ArrayList<>();
    Context context;

    @Before
    public void setUp() {
        tearDown();
        app.norreren.AppContextHolder.applicationContext = RuntimeEnvironment.getApplication();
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
        NotificationStore.instance = null;
        BackgroundMessageHandler.instance = null;
        app.norreren.AppContextHolder.applicationContext = null;
    }

    static IncomingMessage message(String id, boolean notification, String priorityKey, String priority) {
        Bundle b = new Bundle();
        b.putString("google.message_id", id);
        if (notification) b.putString("gcm.n.title", "Halo");
        if (priorityKey != null) b.putString(priorityKey, priority);
        return new IncomingMessage(b);
    }

    static BroadcastReceiver.PendingResult pendingResult() {
        return ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                ClassParameter.from(Bundle.class, null), ClassParameter.from(boolean.class, false));
    }

    void receive(IncomingMessage message, boolean background, BroadcastReceiver.PendingResult result) {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(background);
        new DispatchTask(message, context, result, 0).run();
    }

    static String sentId(Intent intent) {
        byte[] bytes = intent.getByteArrayExtra("notification");
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return parcel.readBundle(MessagingReceiveTest.class.getClassLoader()).getString("google.message_id");
    }

    @Test
    public void foregroundAndBackgroundMessagesAreStoredAndHandedOn() {
        // Foreground: stored, posted to the shared LiveData, broadcast finished.
        IncomingMessage first = message("m1", true, null, null);
        BroadcastReceiver.PendingResult result1 = pendingResult();
        receive(first, false, result1);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, BackgroundMessageHandler.instance.value);
        assertTrue(shadowOf(result1).getFuture().isDone());
        Map stored = (Map) NotificationStore.getInstance().loadMessage("m1").get("message");
        assertEquals("m1", stored.get("to"));
        assertEquals("Halo", ((Map) stored.get("notification")).get("title"));
        assertTrue(foregroundStarts.isEmpty() && plainStarts.isEmpty());

        // Background, original priority "high": the service starts in the foreground with the bytes.
        BroadcastReceiver.PendingResult result2 = pendingResult();
        receive(message("m2", true, "google.original_priority", "high"), true, result2);
        assertTrue(shadowOf(result2).getFuture().isDone());
        assertEquals(FlutterFirebaseMessagingBackgroundService.class.getName(),
                foregroundStarts.get(0).getComponent().getClassName());
        assertEquals("m2", sentId(foregroundStarts.get(0)));
    }

    @Test
    public void priorityAndStorageRulesOfTheReceiver() {
        // The original priority wins over the delivered one: "normal" original leaves the flag off.
        IncomingMessage both = message("p1", false, "google.original_priority", "normal");
        both.bundle.putString("google.priority", "high");
        receive(both, true, pendingResult());
        // Only the delivered priority "high": flag on. No priority at all: off.
        receive(message("p2", false, "google.priority", "high"), true, pendingResult());
        receive(message("p3", false, null, null), true, pendingResult());
        assertEquals(1, foregroundStarts.size());
        assertEquals("p2", sentId(foregroundStarts.get(0)));
        assertEquals(2, plainStarts.size());
        // Messages without a notification are not stored.
        assertNull(NotificationStore.getInstance().loadMessage("p1"));

        // A failure while handing on still finishes the broadcast.
        BroadcastReceiver.PendingResult result = pendingResult();
        assertThrows(NullPointerException.class, () -> receive(new IncomingMessage(null), true, result));
        assertTrue(shadowOf(result).getFuture().isDone());
    }

    @Test
    public void storeKeepsAtMostHundredIdsAndRemovesAndLoads() {
        NotificationStore store = NotificationStore.getInstance();
        for (int i = 0; i < 101; i++) store.saveMessage(message("id" + i, true, null, null));
        String ids = store.getPrefs().getString("notification_ids", "");
        assertEquals(100, ids.split(",").length);
        assertTrue(ids.startsWith("id1,"));
        assertNull(store.loadMessage("id0"));
        assertEquals("id100", ((Map) store.loadMessage("id100").get("message")).get("messageId"));

        store.removeMessage("id1");
        assertNull(store.loadMessage("id1"));
        assertTrue(store.getPrefs().getString("notification_ids", "").startsWith("id2,"));
        assertEquals("123|T|news|*", NotificationStore.buildTopicKey("123", "news"));
    }

    @Test
    public void serviceProcessesTheIntentAndAlwaysCompletes() {
        List<IncomingMessage> received = new ArrayList<>();
        FirebaseMessagingService service = new FirebaseMessagingService() {
            @Override public void onMessageReceived(IncomingMessage message) {
                if ("boom".equals(message.getMessageId())) throw new IllegalStateException("boom");
                received.add(message);
            }
        };
        Completer completer = new Completer();
        new DispatchTask(service, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "s1"), completer, 10).run();
        assertEquals("s1", received.get(0).getMessageId());
        assertTrue(completer.complete);

        Completer failed = new Completer();
        Intent bad = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "boom");
        assertThrows(IllegalStateException.class, () -> new DispatchTask(service, bad, failed, 10).run());
        assertTrue(failed.complete);
    }
}
