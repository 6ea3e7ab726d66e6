/*
 * Tests small library adapters with Robolectric. `AnyThreadResult` and `AnyThreadSink`, fed by
 * `DispatchRunnable` kinds 6 and 7 posted from a worker thread, deliver their value only once the
 * main looper runs, and on the main thread. `TaggedHolder` kind 16 launches a stored auth-tab
 * intent carrying the page and redirect extras. Other kinds, here 15, start a custom-tab intent
 * for result with its options bundle and no redirect extras. A null page throws before anything is
 * launched.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.channel.DeepLinkHandler;

import auth.TabIntentHolder;

import browser.IntentWithOptions;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.linusu.flutter_web_auth_2.AuthenticationManagementActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    @Test
    public void resultAndSinkAnswerOnTheMainThread() throws Exception {
        // Each callback records its value and the thread it ran on, so both delivery order and
        // thread can be checked.
        List<Object> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        AnyThreadResult result = new AnyThreadResult(new MethodChannel.Result() {
            public void success(Object value) {
                got.add(value);
                threads.add(Thread.currentThread());
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        AnyThreadSink sink = new AnyThreadSink(new events.EventSink() {
            public void success(Object event) {
                got.add(event);
                threads.add(Thread.currentThread());
            }

            public void error(String code, String message, Object details) {
            }
        });
        // A webrtc worker thread posts both to the main looper.
        Thread worker = new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            // Kind 6 hands the value to the result's `success`, and kind 7 hands it to the sink's
            // `success`.
            main.post(new DispatchRunnable(result, "answer", 6));
            main.post(new DispatchRunnable(sink, "event", 7));
        });
        worker.start();
        worker.join();
        // Nothing has been delivered yet, because the posted work waits until the main looper is
        // idled.
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("answer", "event"), got);
        assertEquals(List.of(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), threads);
    }

    @Test
    public void webAuthIntentsCarryTheRedirect() {
        AuthenticationManagementActivity activity = Robolectric.buildActivity(AuthenticationManagementActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Uri page = Uri.parse("https://auth.example.org/authorize?client=app");
        // The launcher is built with a null second argument; only its launching from the activity
        // is exercised here.
        DeepLinkHandler launcher = new DeepLinkHandler(activity, null);

        // Auth tab (kind 16): the launcher starts the stored intent with the redirect scheme.
        TabIntentHolder tab = new TabIntentHolder();
        tab.intent = new Intent("android.intent.action.VIEW");
        TaggedHolder authTab = new TaggedHolder(tab, 16);
        authTab.launchAuthIntent(activity, launcher, page, "hrdapp");
        Intent started = shadow.getNextStartedActivity();
        // The stored intent object itself is started, with the page set as its data and the
        // redirect scheme as an extra.
        assertSame(authTab.getIntent(), started);
        assertEquals(page, started.getData());
        assertEquals("hrdapp", started.getStringExtra("androidx.browser.auth.extra.REDIRECT_SCHEME"));
        // The HTTPS variant puts the redirect host and path extras on the intent instead.
        authTab.launchHttpsAuthIntent(activity, launcher, page, "app.example.org", "/callback");
        started = shadow.getNextStartedActivity();
        assertEquals("app.example.org", started.getStringExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_HOST"));
        assertEquals("/callback", started.getStringExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_PATH"));

        // Custom tab (other kinds): the activity starts it with the options and no redirect extra.
        IntentWithOptions custom = new IntentWithOptions();
        custom.intent = new Intent("android.intent.action.VIEW");
        custom.options = new Bundle();
        TaggedHolder customTab = new TaggedHolder(custom, 15);
        customTab.launchHttpsAuthIntent(activity, launcher, page, "app.example.org", "/callback");
        // The custom tab goes through start-for-result, carrying its own options bundle.
        ShadowActivity.IntentForResult withOptions = shadow.getNextStartedActivityForResult();
        assertSame(custom.intent, withOptions.intent);
        assertSame(custom.options, withOptions.options);
        assertEquals(page, withOptions.intent.getData());
        // No extras at all, so none of the redirect extras were added.
        assertNull(withOptions.intent.getExtras());
        // The same intent also appears among the plainly started activities.
        assertSame(custom.intent, shadow.getNextStartedActivity());

        // A missing argument fails before anything is launched.
        assertThrows(NullPointerException.class, () -> authTab.launchAuthIntent(activity, launcher, null, "hrdapp"));
        assertNull(shadow.getNextStartedActivity());
    }
}
