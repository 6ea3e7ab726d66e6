/*
 * Sends method calls to ChildAlertNotifier over the child_alerts channel of a MainActivity engine
 * and inspects what Robolectric's NotificationManager shadow holds. alert builds a payload from
 * fixed fields plus extra key/value pairs. call delivers a method call, idles the main looper so
 * that posted work finishes, checks for a one-element success envelope and returns its value. The
 * tests cover posting and version checks, how event and level choose buttons, sound and channel,
 * validation, pending taps and updates taken once, and channel choice by Do Not Disturb access.
 * fullScreenSuppressed is static, so it is cleared after each test.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import id.briladex.hrd.MainActivity;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class ChildAlertNotifierTest {
    /**
     * All alerts use this id unless an extra pair overrides alert_id.
     */
    static final String ID = "01HZY3J5K7M8N9PQRSTVWXYZ01";
    ActivityController<MainActivity> controller;
    NotificationManager manager;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        manager = controller.get().getSystemService(NotificationManager.class);
    }

    @After
    public void resetSuppression() {
        ChildAlertNotifier.fullScreenSuppressed = false;
    }

    /** The reply's value (a success envelope is [value]). */
    Object call(String method, Object args) {
        List<Object> replies = new ArrayList<>();
        controller.get().engine.executor.messenger.deliver("id.briladex.hrd/child_alerts", new MethodCall(method, args), replies::add);
        // The reply may be posted to the main looper, so the looper is drained before the reply is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // A success envelope has exactly one element, the value; an error or not-implemented reply
        // fails here instead.
        assertEquals(1, ((List<?>) replies.get(0)).size());
        return ((List<?>) replies.get(0)).get(0);
    }

    static Map<String, Object> alert(String event, String version, String level, String... more) {
        Map<String, Object> alert = new HashMap<>(Map.of("type", "child_alert", "event", event, "alert_id", ID,
                "version", version, "level", level, "title", "Anak butuh bantuan", "body", "Rina di Gerbang A"));
        // Extras are read as key, value pairs; for example "alert_id", "" replaces the id with an
        // empty string. An odd count throws.
        for (int i = 0; i < more.length; i += 2) alert.put(more[i], more[i + 1]);
        return alert;
    }

    List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    static List<String> buttons(Notification n) {
        List<String> titles = new ArrayList<>();
        if (n.actions != null) for (Notification.Action a : n.actions) titles.add(a.title.toString());
        return titles;
    }

    @Test
    public void alertIsPostedTappedAndClosed() {
        // initialize answers a null value.
        assertNull(call("initialize", null));
        call("show", alert("created", "1", "pendamping"));
        Notification n = posted().get(0);
        assertEquals("child_alert_v1", n.getChannelId());
        assertEquals(List.of("Saya menuju", "Tidak bisa"), buttons(n));
        // The same version again is ignored; an invalid id posts nothing.
        call("show", alert("escalated", "1", "darurat"));
        call("show", Map.of("type", "child_alert", "event", "created", "alert_id", "bad", "version", "1", "level", "pendamping"));
        // Only the first created alert was posted, and its channel did not change to the darurat
        // one.
        assertEquals(1, posted().size());
        assertEquals("child_alert_v1", posted().get(0).getChannelId());
        // Pressing "Saya menuju" brings the payload back through takePending, once.
        controller.newIntent(new Intent(shadowOf(n.actions[0].actionIntent).getSavedIntent()));
        Map<?, ?> tapped = (Map<?, ?>) ((List<?>) call("takePending", null)).get(0);
        assertEquals(ID, tapped.get("alert_id"));
        assertEquals("CHILD_ALERT_MENUJU", tapped.get("_notification_action"));
        // Once taken, the pending tap is gone.
        assertEquals(List.of(), call("takePending", null));
        // A closed event with a newer version removes the notification.
        call("show", alert("closed", "2", "pendamping"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void buttonsSoundAndChannelFollowEventAndLevel() {
        // With monitor "1" the second button becomes "Pantau saja", and sound "1" puts a sound on
        // the notification.
        call("show", alert("created", "1", "pendamping", "monitor", "1", "sound", "1"));
        assertEquals(List.of("Saya menuju", "Pantau saja"), buttons(posted().get(0)));
        assertNotNull(posted().get(0).sound);
        // A newer version replaces the notification: darurat without monitor offers one button.
        call("show", alert("escalated", "2", "darurat"));
        assertEquals(1, posted().size());
        assertEquals("child_alert_darurat_v1", posted().get(0).getChannelId());
        assertEquals(List.of("Saya menuju"), buttons(posted().get(0)));
        // Covered updates carry no buttons and no sound, even when sound is "1".
        call("show", alert("covered", "3", "darurat", "sound", "1"));
        assertEquals(List.of(), buttons(posted().get(0)));
        assertNull(posted().get(0).sound);
        // Test alerts skip the version check, so they repeat.
        Map<String, Object> test = alert("test", "0", "pendamping", "alert_id", "");
        call("show", test);
        // After cancelAll the same test alert is posted again, so the count of 1 shows it
        // repeated.
        manager.cancelAll();
        call("show", test);
        assertEquals(1, posted().size());
    }

    @Test
    public void onlyWellFormedAlertsAreValid() {
        // An empty id passes only for test alerts; a test alert that carries a real id does not
        // pass.
        assertTrue(ChildAlertNotifier.isValidChildAlert(alert("test", "0", "darurat", "alert_id", "")));
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("test", "0", "darurat")));
        // This id differs from ID only in its last character and is refused.
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("created", "1", "darurat", "alert_id", "01HZY3J5K7M8N9PQRSTVWXYZ0I")));
        // Version 0 is refused outside test alerts, and so is a version that is not a number.
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("created", "0", "darurat")));
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("created", "x", "darurat")));
        // An unknown level, an unknown event or a type other than child_alert is refused.
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("created", "1", "biasa")));
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("opened", "1", "darurat")));
        assertFalse(ChildAlertNotifier.isValidChildAlert(alert("created", "1", "darurat", "type", "chat")));
    }

    @Test
    public void coveredUpdatesFromPushesAreTakenOnce() {
        // A covered update shown directly, with the last argument true, is queued for takeUpdates
        // and handed out only once.
        ChildAlertNotifier.INSTANCE.showNotification(controller.get(), alert("covered", "2", "pendamping"), true);
        List<?> updates = (List<?>) call("takeUpdates", null);
        assertEquals("covered", ((Map<?, ?>) updates.get(0)).get("event"));
        assertEquals(List.of(), call("takeUpdates", null));
    }

    @Test
    public void channelsFollowDndAccess() {
        call("initialize", null);
        // Without DND access, initialize creates the plain darurat channel and readiness reports
        // dnd false.
        assertNotNull(manager.getNotificationChannel("child_alert_darurat_v1"));
        assertEquals(false, ((Map<?, ?>) call("readiness", null)).get("dnd"));
        shadowOf(manager).setNotificationPolicyAccessGranted(true);
        // After access is granted, readiness swaps the channels: the plain darurat channel is
        // deleted, and its dnd variant bypasses Do Not Disturb.
        Map<?, ?> readiness = (Map<?, ?>) call("readiness", null);
        assertEquals(true, readiness.get("dnd"));
        assertEquals(true, readiness.get("sound"));
        assertNull(manager.getNotificationChannel("child_alert_darurat_v1"));
        assertTrue(manager.getNotificationChannel("child_alert_darurat_dnd_v1").canBypassDnd());
        // The sound settings request opens the channel settings for the dnd channel.
        call("settings", Map.of("kind", "sound"));
        assertEquals("child_alert_dnd_v1", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("android.provider.extra.CHANNEL_ID"));
    }
}
