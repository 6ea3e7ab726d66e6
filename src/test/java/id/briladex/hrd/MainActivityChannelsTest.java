/*
 * Drives MainActivity's platform channels under Robolectric. Each test sets up a fresh activity,
 * sends method calls through the engine's messenger, and checks both the reply envelope and the
 * Android state the handler changed: audio mode and devices, media player and vibrator, permission
 * requests, notification permission and connectivity callbacks. The call helper only sees replies
 * given during delivery, so the deferred permission answer is caught by passing a callback to
 * deliver directly. Events streamed the other way are captured by replacing the messenger's
 * dartSide, and each event arrives wrapped in a one-element list.
 */
package id.briladex.hrd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVibrator;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    /**
     * Audio, ringing and media-permission methods share this one channel name.
     */
    static final String AUDIO = "id.briladex.hrd/android_audio";
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so channels are ready
        // before any test sends a call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // A destroyed activity is not destroyed a second time through the controller.
        if (!activity.isDestroyed()) controller.destroy();
        // Robolectric keeps this one in a static across tests.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
    }

    /** The reply envelope of one call: [value], [code, message, details], null when not implemented, "none" when unanswered. */
    Object call(String channel, String method, Object args) {
        // A one-slot array lets the lambda write the reply; it keeps "none" if nobody answers
        // during delivery.
        Object[] reply = {"none"};
        // reply[0] is read as soon as deliver returns, so a reply sent later, like the permission
        // result, is not seen here.
        activity.engine.executor.messenger.deliver(channel, new MethodCall(method, args), r -> reply[0] = r);
        return reply[0];
    }

    @Test
    public void installerAnswersThePackageManagerAndOpensTheSettings() {
        // True is set so the answer differs from the default false that MainActivityStartTest
        // expects.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(List.of(true), call("id.briladex.hrd/installer", "canRequestPackageInstalls", null));
        // The cast makes a one-element list holding null, a success with no value; a bare null
        // would mean the method is not implemented.
        assertEquals(Arrays.asList((Object) null), call("id.briladex.hrd/installer", "openUnknownAppSourcesSettings", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The settings screen opened is the per-app unknown-sources page, aimed at this package
        // through the package: data URI.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", started.getAction());
        assertEquals("package:id.briladex.hrd", started.getDataString());
    }

    AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void callAudioRoutesToTheSpeakerAndRestoresOnce() {
        AudioManager am = app.getSystemService(AudioManager.class);
        AudioDeviceInfo earpiece = device(1);
        // Of these three devices, device(2) is the one missing in the next test, where the speaker
        // cannot be turned on.
        shadowOf(am).setAvailableCommunicationDevices(List.of(earpiece, device(2), device(3)));
        // Mode 0 is the known pre-call value that restoreCallAudio must bring back.
        am.setMode(0);
        assertEquals(Arrays.asList((Object) null), call(AUDIO, "prepareCallAudio", null));
        assertEquals(List.of(true), call(AUDIO, "setCallSpeaker", Map.of("enabled", true)));
        // Turning the speaker on also switches the audio mode, here from 0 to 3.
        assertEquals(3, am.getMode());
        assertEquals(List.of("speaker"), call(AUDIO, "getCallAudioRoute", null));
        // The second save keeps the pre-call mode 0, not the 3 set above.
        call(AUDIO, "prepareCallAudio", null);
        assertEquals(List.of(true), call(AUDIO, "setCallSpeaker", Map.of("enabled", false)));
        // With the speaker off the route reads "unknown"; "receiver" needs the earpiece set as
        // communication device, as the next test does.
        assertEquals(List.of("unknown"), call(AUDIO, "getCallAudioRoute", null));
        call(AUDIO, "restoreCallAudio", null);
        // Restore brings back the mode from the first prepare, 0, not the 3 that was current at
        // the second.
        assertEquals(0, am.getMode());
        // Restored once: a later restore leaves the mode alone.
        am.setMode(2);
        call(AUDIO, "restoreCallAudio", null);
        assertEquals(2, am.getMode());
    }

    @Test
    public void routeNamesTheCommunicationDeviceAndSpeakerNeedsOne() {
        AudioManager am = app.getSystemService(AudioManager.class);
        AudioDeviceInfo earpiece = device(1), headset = device(3);
        shadowOf(am).setAvailableCommunicationDevices(List.of(earpiece, headset));
        // The route name follows whichever device is set as the communication device.
        am.setCommunicationDevice(earpiece);
        assertEquals(List.of("receiver"), call(AUDIO, "getCallAudioRoute", null));
        am.setCommunicationDevice(headset);
        assertEquals(List.of("headset"), call(AUDIO, "getCallAudioRoute", null));
        // No built-in speaker: success(false), not an error.
        assertEquals(List.of(false), call(AUDIO, "setCallSpeaker", Map.of("enabled", true)));
    }

    @Test
    public void ringingLoopsTheRawSoundAndVibratesUntilStopped() {
        // Every data source gets media info with a 1000 ms duration and no preparation delay, so
        // the player can load the raw sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        call(AUDIO, "startIncomingCallAlert", null);
        MediaPlayer player = activity.ringtonePlayer;
        assertTrue(player.isPlaying() && player.isLooping());
        // The player's audio attributes carry usage 6.
        assertEquals(6, shadowOf(player).getAudioAttributes().getUsage());
        assertTrue(vibrator.isVibrating());
        // The pattern is alternating off and on times in milliseconds, starting with no delay.
        assertTrue(Arrays.equals(new long[]{0, 650, 500, 650, 1800}, vibrator.getPattern()));
        // Repeat index 0 restarts the whole pattern, so vibration goes on until it is cancelled.
        assertEquals(0, vibrator.getRepeat());
        // A second start while it plays does not layer another player.
        call(AUDIO, "startIncomingCallAlert", null);
        assertSame(player, activity.ringtonePlayer);
        assertEquals(Arrays.asList((Object) null), call(AUDIO, "stopIncomingCallAlert", null));
        assertNull(activity.ringtonePlayer);
        // END means the stopped player was also released, not just paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(vibrator.isVibrating());
        // onStop stops it too.
        call(AUDIO, "startIncomingCallAlert", null);
        // pause().stop() drives the activity through onStop without destroying it.
        controller.pause().stop();
        assertNull(activity.ringtonePlayer);
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void ringingVibratesEvenWhenThePlayerFails() {
        // Without media info Robolectric's player refuses the data source: no sound, the call still succeeds.
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        assertEquals(Arrays.asList((Object) null), call(AUDIO, "startIncomingCallAlert", null));
        // A player that failed to load is not kept, so stop has nothing to release.
        assertNull(activity.ringtonePlayer);
        assertTrue(vibrator.isVibrating());
    }

    @Test
    public void mediaPermissionsAnswerTheGrantOnce() {
        Object[] first = {"none"};
        // Delivered directly because the answer only comes once the permission result arrives.
        activity.engine.executor.messenger.deliver(AUDIO, new MethodCall("requestMediaPermissions", Map.of("audioOnly", false)), r -> first[0] = r);
        assertEquals("none", first[0]);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 4102 is the one onRequestPermissionsResult is fed below.
        assertEquals(4102, request.requestCode);
        // With audioOnly false both camera and microphone are asked for.
        assertEquals(List.of("android.permission.CAMERA", "android.permission.RECORD_AUDIO"), Arrays.asList(request.requestedPermissions));
        // A second request while one is pending gets an error envelope whose code, at index 0, is
        // permission_in_progress.
        assertEquals("permission_in_progress", ((List<?>) call(AUDIO, "requestMediaPermissions", Map.of("audioOnly", true))).get(0));
        // One denied entry denies the whole request.
        activity.onRequestPermissionsResult(4102, request.requestedPermissions, new int[]{0, -1});
        assertEquals(List.of(false), first[0]);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        // With the permission already granted the answer is immediate and no new request is made.
        assertEquals(List.of(true), call(AUDIO, "requestMediaPermissions", Map.of("audioOnly", true)));
        // The stored result is cleared once answered, so the grant is answered only once.
        assertNull(activity.pendingPermissionResult);
    }

    @Test
    public void capabilitiesComeFromTheNotificationSettings() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The reply is a success envelope whose single value is the capabilities map.
        Map<?, ?> caps = (Map<?, ?>) ((List<?>) call("id.briladex.hrd/call_notifications", "capabilities", null)).get(0);
        assertEquals("android", caps.get("platform"));
        // enabled stays false while notificationsAllowed follows the notification permission.
        assertEquals(false, caps.get("enabled"));
        assertEquals(true, caps.get("notificationsAllowed"));
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        caps = (Map<?, ?>) ((List<?>) call("id.briladex.hrd/call_notifications", "capabilities", null)).get(0);
        assertEquals(false, caps.get("notificationsAllowed"));
    }

    @Test
    public void networkStreamsChangesOnlyUntilCancelled() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        DartMessenger messenger = activity.engine.executor.messenger;
        List<Object> events = new ArrayList<>();
        // Every message the activity sends toward Dart lands in events instead.
        messenger.dartSide = (channel, message) -> events.add(message);
        call("id.briladex.hrd/network", "listen", null);
        // listen at once sends the current state, offline here since no network has validated yet.
        assertEquals(List.of(List.of(false)), events);
        Network network = cm.getActiveNetwork();
        // The network callback that listen registered with the connectivity manager.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkCapabilities internetOnly = ShadowNetworkCapabilities.newInstance();
        shadowOf(internetOnly).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Only validated gains VALIDATED, so internetOnly keeps INTERNET alone.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        callback.onCapabilitiesChanged(network, validated);
        // The same capabilities twice yield a single true: only changes are sent.
        callback.onCapabilitiesChanged(network, validated);
        // Callback events are posted to the main looper and appear only once it is idled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of(false), List.of(true)), events);
        // Internet without validation counts as offline; losing the active network too (no repeat).
        callback.onCapabilitiesChanged(network, internetOnly);
        callback.onLost(network);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of(false), List.of(true), List.of(false)), events);
        call("id.briladex.hrd/network", "cancel", null);
        // cancel unregisters the callback from the connectivity manager.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
        // The old registration's callbacks are stale after cancel.
        callback.onCapabilitiesChanged(network, validated);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, events.size());
    }
}
