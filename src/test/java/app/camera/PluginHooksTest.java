package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginHooksTest {
    @After
    public void tearDown() {
        FlutterFirebaseMessagingBackgroundService.j0.channel = null;
    }

    @Test
    public void backgroundHandlerGetsTheMessageAndReleasesTheLatch() {
        Intent intent = new Intent().putExtra("google.message_id", "b1");
        // No Dart handler registered: the latch is released anyway.
        CountDownLatch unhandled = new CountDownLatch(1);
        new DispatchRunnable(intent, unhandled, 3).run();
        assertEquals(0, unhandled.getCount());

        channels.Messenger messenger = new channels.Messenger();
        messenger.dartSide = (channel, message) -> List.of("ok");
        FlutterFirebaseMessagingBackgroundService.j0.channel = new ub.r_2(messenger, "background");
        CountDownLatch latch = new CountDownLatch(1);
        new DispatchRunnable(intent, latch, 3).run();
        assertEquals(0, latch.getCount());
        ub.o call = (ub.o) messenger.sent.get(0)[1];
        assertEquals("MessagingBackground#onMessage", call.a);
        Map message = (Map) ((Map) call.b).get("message");
        assertEquals("b1", message.get("google.message_id"));
    }

    @Test
    public void paymentRequestSwitchReachesTheWebSettings() {
        List<Boolean> set = new ArrayList<>();
        new TaggedHolder((org.chromium.support_lib_boundary.WebSettingsBoundaryInterface) set::add, 0)
                .setPaymentRequestEnabled2(true);
        assertTrue(set.get(0));
    }
}
