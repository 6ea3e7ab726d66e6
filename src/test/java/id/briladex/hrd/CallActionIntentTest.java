/*
 * Drives MainActivity, set up by AudioCallScene, with the intents that AudioCallIntentHelper
 * builds for call notifications. It checks how ANSWER, OPEN, DECLINE and HANGUP reach the call,
 * how the RECORD_AUDIO permission gates answering, that intents whose data differ from what the
 * helper would build are refused, and that an ANSWER for an unknown call offers a recovery once.
 * setUp starts a fresh scene before each test and tearDown resets it, so calls rung in one test do
 * not carry over to the next.
 */
package id.briladex.hrd;

import static app.call.AudioCallScene.args;
import static app.call.AudioCallScene.owner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.telecom.Connection;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.call.AudioCallScene;
import app.call.CallAction;
import app.call.CallCommand;
import app.call.CallPhase;
import app.call.CallRequest;
import app.norreren.AudioCallIntentHelper;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class CallActionIntentTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created anew by AudioCallScene.start() before each test.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        controller = AudioCallScene.start();
    }

    @After
    public void tearDown() {
        AudioCallScene.reset();
    }

    /**
     * Returns the intent the pending intent would deliver, as a copy, so a test can change it
     * without touching the saved original.
     */
    Intent intent(CallAction action, CallCommand command) {
        PendingIntent pending = AudioCallIntentHelper.createCallPendingIntent(app, action, command);
        return new Intent(shadowOf(pending).getSavedIntent());
    }

    /**
     * Counts the MethodCalls named recoveryAvailable that the activity's engine messenger has
     * sent; index 1 of each sent entry holds the message.
     */
    int recoveriesSent() {
        int count = 0;
        for (Object[] sent : controller.get().engine.executor.messenger.sent) {
            if (sent[1] instanceof MethodCall && ((MethodCall) sent[1]).method.equals("recoveryAvailable")) count++;
        }
        return count;
    }

    @Test
    public void notificationIntentsAnswerDeclineAndOfferRecovery() {
        CallAction first = AudioCallScene.ring(10);
        AudioCallScene.createConnection();
        // OPEN targets the activity and DECLINE a broadcast receiver.
        assertTrue(shadowOf(AudioCallIntentHelper.createCallPendingIntent(app, first, CallCommand.OPEN)).isActivity());
        assertTrue(shadowOf(AudioCallIntentHelper.createCallPendingIntent(app, first, CallCommand.DECLINE)).isBroadcast());
        // OPEN alone only shows the call: the phase stays RINGING.
        controller.newIntent(intent(first, CallCommand.OPEN));
        assertEquals(CallPhase.RINGING, AudioCallScene.current().phase);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        Intent answer = intent(first, CallCommand.ANSWER);
        controller.newIntent(answer);
        // Once handled, the intent's action has been cleared by the activity.
        assertNull(answer.getAction());
        // With the permission granted, ANSWER moves the call to AUTHORIZING.
        assertEquals(CallPhase.AUTHORIZING, AudioCallScene.current().phase);
        controller.newIntent(intent(first, CallCommand.ANSWER));
        // After the second ANSWER exactly one event is recorded, of type answer.
        assertEquals(List.of("answer"), AudioCallScene.eventTypes());
        // Ends the first call so the next case starts without a current call.
        owner("end", args(first));

        // Without RECORD_AUDIO: a paused activity keeps the answer, asks on resume, and a denial ends the call.
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO");
        CallAction second = AudioCallScene.ring(11);
        Connection connection = AudioCallScene.createConnection();
        controller.pause();
        controller.newIntent(intent(second, CallCommand.ANSWER));
        // While the activity is paused, ANSWER asks for no permission yet.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        controller.resume().postResume();
        // The request is made on resume, with code 4103, the same code the next line answers.
        assertEquals(4103, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED; the denial disconnects the connection and clears
        // the current call.
        controller.get().onRequestPermissionsResult(4103, new String[]{"android.permission.RECORD_AUDIO"}, new int[]{-1});
        assertEquals(Connection.STATE_DISCONNECTED, connection.getState());
        assertNull(AudioCallScene.current());

        // A tampered intent is ignored; DECLINE ends the call through the receiver.
        CallAction third = AudioCallScene.ring(12);
        AudioCallScene.createConnection();
        Intent tampered = intent(third, CallCommand.ANSWER);
        // Adding a query string makes the data differ from what the helper builds.
        tampered.setData(Uri.parse(tampered.getDataString() + "?answer=1"));
        // The last request is kept so the next check can prove that the tampered intent made no
        // new one.
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();
        controller.newIntent(tampered);
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        assertEquals(CallPhase.RINGING, AudioCallScene.current().phase);
        assertEquals(0, recoveriesSent());
        new AndroidAudioCallActionReceiver().onReceive(app, intent(third, CallCommand.DECLINE));
        assertNull(AudioCallScene.current());
        // The owner reports wasDeclined as true for the third call.
        assertEquals(List.of(true), owner("wasDeclined", args(third)));

        // ANSWER for another call while none is active: a recovery is offered, once.
        CallAction missed = new CallAction(new app.call.CallIdentity(5, 77), 3, "0e4a8e9c-5b0c-4c1e-9a7e-3f2b1c0d9e8f");
        controller.newIntent(intent(missed, CallCommand.ANSWER));
        // The activity keeps the recovery, with its call id and the fact that it was an answer.
        assertEquals(77, controller.get().pendingRecovery.identity.callId);
        assertTrue(controller.get().pendingRecovery.answer);
        // A repeated ANSWER for the same missing call must not send recoveryAvailable again.
        controller.newIntent(intent(missed, CallCommand.ANSWER));
        assertEquals(1, recoveriesSent());
    }

    @Test
    public void intentsItWouldNotBuildAreRefused() {
        CallAction action = new CallAction(new app.call.CallIdentity(5, 10), 2, "0e4a8e9c-5b0c-4c1e-9a7e-3f2b1c0d9e8f");
        Intent good = intent(action, CallCommand.HANGUP);
        CallRequest parsed = AudioCallIntentHelper.parseCallIntent(app, good);
        // Parsing the helper's own intent gives back an equal request.
        assertEquals(new CallRequest(CallCommand.HANGUP, action), parsed);
        String uri = good.getDataString();
        // Each variant changes one part of the data: an added query or fragment, the command's
        // case, a first id of zero, a non-numeric number, an upper-cased uuid, the
        // sample-system-call part swapped for https, another package, or a dropped last segment.
        // All must parse to null.
        for (String bad : new String[]{uri + "?x=1", uri + "#x", uri.replace("HANGUP", "hangup"), uri.replace("/5/10/", "/0/10/"),
                uri.replace("/2/", "/x/"), uri.replace("0e4a8e9c", "0E4A8E9C"), uri.replace("sample-system-call", "https"),
                uri.replace("id.briladex.hrd/", "other.app/"), uri.substring(0, uri.lastIndexOf('/'))}) {
            assertNull(bad, AudioCallIntentHelper.parseCallIntent(app, new Intent(good).setData(Uri.parse(bad))));
        }
        // The intent's action is checked as well as its data.
        assertNull(AudioCallIntentHelper.parseCallIntent(app, new Intent(good).setAction("other")));

        // HANGUP ends the current call; a DECLINE left from another action does not touch it.
        CallAction ringing = AudioCallScene.ring(10);
        AudioCallScene.createConnection();
        new AndroidAudioCallActionReceiver().onReceive(app, intent(action, CallCommand.DECLINE));
        assertNotNull(AudioCallScene.current());
        new AndroidAudioCallActionReceiver().onReceive(app, intent(ringing, CallCommand.HANGUP));
        assertNull(AudioCallScene.current());
        // Only the HANGUP produced an event.
        assertEquals(List.of("end"), AudioCallScene.eventTypes());

        // After onDestroy the controller drops every request.
        CallAction late = AudioCallScene.ring(11);
        controller.destroy();
        // The request is given straight to the call controller, without going through an intent.
        controller.get().getCallController().handleEvent(new CallRequest(CallCommand.ANSWER, late));
        // Still RINGING, so the ANSWER was dropped.
        assertEquals(CallPhase.RINGING, AudioCallScene.current().phase);
    }
}
