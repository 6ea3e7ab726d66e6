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

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void installerChannelAnswersFromTheStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        messaging.Messenger messenger = controller.get().engine.executor.messenger;
        List<Object> replies = new ArrayList<>();
        messenger.deliver("id.briladex.hrd/installer", new ub.o("canRequestPackageInstalls", null), replies::add);
        messenger.deliver("id.briladex.hrd/installer", new ub.o("nope", null), replies::add);
        assertEquals(List.of(false), replies.get(0));
        assertNull(replies.get(1));
        controller.destroy();
    }
}
