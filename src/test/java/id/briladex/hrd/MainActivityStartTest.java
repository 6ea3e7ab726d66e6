/*
 * Checks on a freshly set-up activity that the installer channel answers at once: the default
 * reply to canRequestPackageInstalls is false, and a method the channel does not handle gets a
 * null reply, meaning not implemented.
 */
package id.briladex.hrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void installerChannelAnswersFromTheStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartMessenger messenger = controller.get().engine.executor.messenger;
        List<Object> replies = new ArrayList<>();
        // Replies are collected in order, one per delivered call.
        messenger.deliver("id.briladex.hrd/installer", new MethodCall("canRequestPackageInstalls", null), replies::add);
        messenger.deliver("id.briladex.hrd/installer", new MethodCall("nope", null), replies::add);
        assertEquals(List.of(false), replies.get(0));
        // A null envelope means not implemented, unlike a list holding null, which is a success.
        assertNull(replies.get(1));
        controller.destroy();
    }
}
