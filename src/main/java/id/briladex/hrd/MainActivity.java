/*
 * Hosts the Flutter screen and bridges the app's Dart code to Android call audio, ringtone alerts,
 * permissions, package-install settings, file picking, sharing, network events and deep links.
 * configureFlutterEngine registers every channel once and keeps the handlers the lifecycle methods
 * later need. The activity saves the audio state before it changes routing, and restoreAudioState
 * puts it back, including from onDestroy. Resume and pause turn the lazily built call controller
 * on and off, and both resume and new intents pass call intents to it. Only one media permission
 * request can be outstanding at a time; the channel result waits in pendingPermissionResult until
 * onRequestPermissionsResult answers it.
 */
package id.briladex.hrd;



import app.call.AudioSuppressionPlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import app.call.CallNotifier;
import app.call.MethodCallDispatcher;
import app.call.ShareHandler;
import app.channel.ChannelHandler;

import app.call.AudioCallHost;
import app.call.CallAction;
import call.CallControllerFactory;
import app.call.CallRequest;
import app.call.Snapshot;
import app.call.CallStateMachine;
import app.call.ChildAlertNotifier;
import app.call.NetworkMonitor;
import app.call.PickerTask;
import app.call.RecoveryInfo;

import app.camera.ChannelHolder;
import app.camera.DisposeTask;


import app.channel.DeepLinkHandler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import app.norreren.AudioCallIntentHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.picker.FilePickerSession;


import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity extends FlutterActivity {
    /**
     * Request code that ties the answer from requestPermissions back to the
     * requestMediaPermissions channel call.
     */
    private static final int MEDIA_PERMISSION_REQUEST = 4102;
    public static final int CALL_START_PERMISSION_REQUEST = 4103;
    public static final int DEFAULT_VALUE = 0;

    /**
     * A null value means no audio state is saved; saveAudioState only captures while it is null,
     * so the first capture survives repeated calls until restoreAudioState clears it.
     */
    public Integer savedAudioMode;
    public boolean savedSpeakerphone;
    public AudioDeviceInfo savedCommDevice;
    /**
     * Holds the single channel result for the media permission request in flight; it stays set
     * until onRequestPermissionsResult answers it.
     */
    public MethodChannel.Result pendingPermissionResult;
    /**
     * Non-null while the looping incoming-call ringtone is active; stopIncomingCallAlert releases
     * it and sets it back to null.
     */
    public MediaPlayer ringtonePlayer;
    public NetworkMonitor networkMonitor;
    public FilePickerSession filePickerSession;
    public DeepLinkHandler deepLinkHandler;
    public ChannelHolder channelHolder;
    public FilePickerSession pickerEventHolder;
    public RecoveryInfo pendingRecovery;
    /** The audio-call channel: the Dart side hears recoveryAvailable on it. */
    public MethodChannel audioCallBridge;
    /**
     * The call state machine is built by the factory on the first getCallController call and
     * reused afterwards.
     */
    public final Lazy callControllerLazy;

    public MainActivity() {
        CallControllerFactory factory = new CallControllerFactory(this, 0);
        callControllerLazy = LazyKt.lazy(factory);
    }

    /**
     * Registers the activity's channels on the engine and attaches its plugins. Channel names the
     * Dart side already uses stay; README lists them all.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        // All channels share this messenger, so they exist only after the engine is configured;
        // handlers and lifecycle code rely on the fields set below.
        DartMessenger messenger = engine.executor.messenger;
        audioCallBridge = new MethodChannel(messenger, "id.briladex.hrd/android_audio");
        audioCallBridge.setMethodCallHandler(new MethodCallDispatcher(this, 0));
        new MethodChannel(messenger, "id.briladex.hrd/installer").setMethodCallHandler(new MethodCallDispatcher(this, 1));
        deepLinkHandler = new DeepLinkHandler(this, new ArrayList());
        new MethodChannel(messenger, "id.briladex.hrd/child_alerts").setMethodCallHandler(new ChannelHandler(deepLinkHandler, 19));
        new MethodChannel(messenger, "id.briladex.hrd/call_notifications").setMethodCallHandler(new ChannelHandler(new CallNotifier(this), 0));
        networkMonitor = new NetworkMonitor(this);
        EventChannel network = new EventChannel(messenger, "id.briladex.hrd/network");
        network.setStreamHandler(networkMonitor);
        // Keeps the network event channel so onDestroy can detach its stream handler.
        channelHolder = new ChannelHolder(network);
        FilePickerSession picker = new FilePickerSession(this);
        picker.eventChannel = new EventChannel(messenger, "id.briladex.hrd/file_picker/events");
        new MethodChannel(messenger, "id.briladex.hrd/file_picker").setMethodCallHandler(picker);
        filePickerSession = picker;
        // Both fields point at the same picker session: onDestroy uses one to detach the event
        // channel and the other to cancel pending work.
        pickerEventHolder = picker;
        new MethodChannel(messenger, "id.briladex.hrd/share").setMethodCallHandler(new ShareHandler(this));
        engine.add(new AudioSuppressionPlugin());
        engine.add(new FlutterFirebaseMessagingPlugin());
    }

    /**
     * Answers the installer channel and replies notImplemented for any other method name.
     */
    public static void handleInstallerMethod(MainActivity activity, MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (Intrinsics.areEqual(method, "canRequestPackageInstalls")) {
            // Before Android O there is no per-app install-from-unknown-sources permission, so the
            // answer is true without asking the package manager.
            result.success(Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls());
            return;
        }
        if (Intrinsics.areEqual(method, "openUnknownAppSourcesSettings")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())));
            }
            // Replies null even below Android O, where no settings screen is opened.
            result.success(null);
            return;
        }
        result.notImplemented();
    }

    /**
     * Dispatches the audio-call channel methods; a null or unknown method name falls through to
     * notImplemented.
     */
    public static void handleCallMethod(MainActivity activity, MethodCall call, MethodChannel.Result result) throws IOException {
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "getCallAudioRoute": {
                    Object svc = activity.getSystemService(Context.AUDIO_SERVICE);
                    // getClass() on a null reference throws NullPointerException, so a missing
                    // audio service fails here instead of at the cast.
                    svc.getClass();
                    AudioManager audioManager = (AudioManager) svc;
                    String route = "unknown";
                    // Below Android S, or when there is no communication device, or for other
                    // device types such as Bluetooth A2DP, the route stays "unknown".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Integer type = null;
                        AudioDeviceInfo device = audioManager.getCommunicationDevice();
                        if (device != null) {
                            type = device.getType();
                        }
                        // Wired headsets and headphones, Bluetooth SCO and USB headsets count as "headset".
                        if (type != null && type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                            route = "speaker";
                        } else if (type != null && type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                            route = "receiver";
                        } else if (type != null && (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_USB_HEADSET)) {
                            route = "headset";
                        }
                    }
                    result.success(route);
                    return;
                }
                case "stopIncomingCallAlert":
                    activity.stopIncomingCallAlert();
                    result.success(null);
                    return;
                case "restoreCallAudio":
                    activity.restoreAudioState();
                    result.success(null);
                    return;
                case "setCallSpeaker":
                    try {
                        // Any argument except Boolean TRUE, including a missing one, turns the
                        // speaker off; a routing exception becomes an audio_route_failed error.
                        result.success(activity.setCallSpeaker(Intrinsics.areEqual(call.argument("enabled"), Boolean.TRUE)));
                    } catch (Exception e) {
                        result.error("audio_route_failed", "Tidak dapat mengganti keluaran suara.", null);
                    }
                    return;
                case "prepareCallAudio":
                    try {
                        // Only saves the current audio state; the call mode itself is set by
                        // setCallSpeaker.
                        activity.saveAudioState();
                        result.success(null);
                    } catch (Exception e) {
                        result.error("audio_route_failed", "Pengaturan audio belum tersedia.", null);
                    }
                    return;
                case "startIncomingCallAlert": {
                    MediaPlayer mp = activity.ringtonePlayer;
                    // An alert that is already playing is left alone, so the vibration is not
                    // started a second time either.
                    if (mp == null || !mp.isPlaying()) {
                        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.briladex_call);
                        if (afd != null) {
                            MediaPlayer player = new MediaPlayer();
                            try {
                                // The ringtone usage puts the alert on the ringtone stream.
                                AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
                                player.setAudioAttributes(attrs);
                                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                player.setLooping(true);
                                player.prepare();
                                player.start();
                                activity.ringtonePlayer = player;
                            } catch (Exception ignored) {
                                // If setup or playback fails, the player is released and
                                // ringtonePlayer keeps its earlier value; vibration still starts
                                // and the call still replies success.
                                player.release();
                            } finally {
                                // The descriptor is closed on both paths once prepare has run.
                                afd.close();
                            }
                            Object svc = activity.getSystemService(Context.VIBRATOR_SERVICE);
                            Vibrator vibrator = null;
                            if (svc instanceof Vibrator)
                                vibrator = (Vibrator) svc;
                            // Waveform timings in milliseconds, alternating off and on: wait 0,
                            // vibrate 650, pause 500, vibrate 650, pause 1800; repeat index 0
                            // loops it until cancel.
                            long[] pattern = {0, 650, 500, 650, 1800};
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (vibrator != null) {
                                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, 0);
                                    vibrator.vibrate(effect);
                                }
                            } else if (vibrator != null) {
                                vibrator.vibrate(pattern, 0);
                            }
                        }
                    }
                    // Replies success(null) whether or not the sound or vibration actually
                    // started.
                    result.success(null);
                    return;
                }
                case "requestMediaPermissions": {
                    // With audioOnly true only the microphone is needed; otherwise camera and
                    // microphone are both requested.
                    boolean audioOnly = Intrinsics.areEqual(call.argument("audioOnly"), Boolean.TRUE);
                    String[] permissions;
                    if (audioOnly) {
                        permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                    } else {
                        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                    }
                    for (String permission : permissions) {
                        // If any permission is missing, the whole set is requested again.
                        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        // A second request while one is pending fails with permission_in_progress,
                        // so the stored result is never overwritten.
                        if (activity.pendingPermissionResult != null) {
                            result.error("permission_in_progress", "Permintaan izin sedang diproses.", null);
                            return;
                        }
                        activity.pendingPermissionResult = result;
                        activity.requestPermissions(permissions, MEDIA_PERMISSION_REQUEST);
                        return;
                    }
                    // Reached only when every permission in the set is already granted, so no
                    // dialog is shown.
                    result.success(Boolean.TRUE);
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled here; other request codes go to the superclass.
        FilePickerSession fps = filePickerSession;
        if (fps != null && requestCode == FilePickerSession.REQUEST_CODE) {
            MethodChannel.Result pr = fps.pendingResult;
            if (pr == null) {
                return;
            }
            // The pending result is cleared before dispatch so it is answered exactly once.
            fps.pendingResult = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String pickerType = fps.pickerType;
                // The generation read here travels with the task; onDestroy increments the
                // counter, so a task started earlier holds an older number.
                int requestId = fps.requestGeneration.get();
                fps.executor.execute(new PickerTask(pickerType, data, fps, requestId, pr));
                return;
            }
            // A cancelled pick (result code other than RESULT_OK) or missing data answers
            // null.
            pr.success(null);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // Stream handlers are detached before the rest of the teardown so no more events reach the
        // destroyed activity.
        ChannelHolder holder = channelHolder;
        if (holder != null) {
            ((EventChannel) holder.channel).setStreamHandler(null);
        }
        channelHolder = null;
        FilePickerSession eventHolder = pickerEventHolder;
        if (eventHolder != null) {
            eventHolder.eventChannel.setStreamHandler(null);
        }
        pickerEventHolder = null;
        pendingRecovery = null;
        // Marking the controller disposed stops onPostResume from re-enabling it, and clearing the
        // pending action and answering flag drops any queued answer.
        CallStateMachine controller = getCallController();
        controller.disposed = true;
        controller.enabled = false;
        controller.pendingAction = null;
        controller.answering = false;
        // Puts back the audio mode and route saved for the call, if any.
        restoreAudioState();
        FilePickerSession fps = filePickerSession;
        if (fps != null) {
            ExecutorService executor = fps.executor;
            fps.requestGeneration.incrementAndGet();
            MethodChannel.Result pr = fps.pendingResult;
            if (pr != null) {
                // A pick still waiting for its activity result is answered with a cancelled error.
                pr.error("cancelled", "Pemilih ditutup.", null);
            }
            fps.pendingResult = null;
            // The dispose task is queued before shutdown; shutdown still runs tasks already
            // submitted but accepts no new ones.
            executor.execute(new DisposeTask(fps, 18));
            executor.shutdown();
        }
        NetworkMonitor monitor = networkMonitor;
        if (monitor != null) {
            monitor.reset();
        }
        // The alert is also stopped in onStop; stopIncomingCallAlert works even when nothing is
        // playing.
        stopIncomingCallAlert();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Replacing the stored intent makes onPostResume read this intent through getIntent.
        setIntent(intent);
        DeepLinkHandler dlh = deepLinkHandler;
        if (dlh != null) {
            dlh.handle(intent);
        }
        CallRequest incoming = AudioCallIntentHelper.parseCallIntent(this, intent);
        if (incoming != null) {
            // Clearing the action also changes the stored intent that onPostResume parses again;
            // the controller sees the request only while system call audio is enabled.
            intent.setAction(null);
            if (AudioCallHost.isSystemAudioEnabled(MainActivity.this)) {
                getCallController().handleEvent(incoming);
            }
        }
    }

    @Override
    public final void onPause() {
        // The flag is true only between onPostResume and onPause, that is, while the screen is in
        // the foreground.
        ChildAlertNotifier.fullScreenSuppressed = false;
        getCallController().enabled = false;
        super.onPause();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        ChildAlertNotifier.fullScreenSuppressed = true;
        DeepLinkHandler dlh = deepLinkHandler;
        if (dlh != null) {
            Intent intent = getIntent();
            intent.getClass();
            dlh.handle(intent);
        }
        CallStateMachine controller = getCallController();
        // Once disposed, the controller is never enabled again; otherwise any action queued while
        // paused is flushed now.
        if (!controller.disposed) {
            controller.enabled = true;
            controller.flushPending();
        }
        // The same intent can reach here after onNewIntent already handled it; there its action
        // was cleared first.
        Intent intent = getIntent();
        intent.getClass();
        CallRequest incoming = AudioCallIntentHelper.parseCallIntent(this, intent);
        if (incoming != null) {
            intent.setAction(null);
            if (AudioCallHost.isSystemAudioEnabled(MainActivity.this)) {
                getCallController().handleEvent(incoming);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For example grants {GRANTED, DENIED} give false, and so do grants {GRANTED} when the
        // controller is not answering, because nothing is done then.
        if (requestCode == CALL_START_PERMISSION_REQUEST) {
            CallStateMachine controller = getCallController();
            // An empty grant array, as from an interrupted request, counts as denied. So does any
            // single denied entry.
            boolean granted = grantResults.length != 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // Only an answer attempt that was waiting for this permission dialog is resumed or
            // abandoned.
            if (!controller.disposed && controller.answering) {
                controller.answering = false;
                CallAction action = controller.pendingAction;
                if (action != null) {
                    // Granted and still answerable, so the kept pending action is flushed to
                    // continue the answer.
                    if (granted && (Boolean) controller.canAnswer.invoke()) {
                        controller.flushPending();
                        return;
                    }
                    // On denial or when the call can no longer be answered, the action is dropped;
                    // onAnswerFailed fires only if the current snapshot still shows that same
                    // action.
                    controller.pendingAction = null;
                    Snapshot session = (Snapshot) controller.callState.invoke();
                    if (Intrinsics.areEqual(session != null ? session.action : null, action)) {
                        controller.onAnswerFailed.invoke(action);
                        return;
                    }
                }
            }
            return;
        }
        if (requestCode == MEDIA_PERMISSION_REQUEST) {
            // Same rule as the call case: no grant entries, or any denied entry, gives false.
            boolean granted = grantResults.length != 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // With no stored result, the outcome is not sent to Dart.
            MethodChannel.Result result = pendingPermissionResult;
            if (result != null) {
                result.success(granted);
            }
            pendingPermissionResult = null;
        }
    }

    @Override
    public final void onStop() {
        // The ringtone and vibration stop whenever the activity stops being visible.
        stopIncomingCallAlert();
        super.onStop();
    }

    /**
     * The first call runs the factory; later calls return the same controller.
     */
    public final CallStateMachine getCallController() {
        return (CallStateMachine) callControllerLazy.getValue();
    }

    public final void saveAudioState() {
        Object svc = getSystemService(Context.AUDIO_SERVICE);
        svc.getClass();
        AudioManager am = (AudioManager) svc;
        // For example, if prepareCallAudio and then setCallSpeaker both run, the second call keeps
        // the pre-call mode captured by the first.
        if (savedAudioMode == null) {
            savedAudioMode = am.getMode();
            savedSpeakerphone = am.isSpeakerphoneOn();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The communication device API exists only from Android S; older versions rely on
                // savedSpeakerphone.
                savedCommDevice = am.getCommunicationDevice();
            }
        }
    }

    public final void restoreAudioState() {
        Integer mode = savedAudioMode;
        if (mode != null) {
            int savedMode = mode.intValue();
            Object svc = getSystemService(Context.AUDIO_SERVICE);
            svc.getClass();
            AudioManager am = (AudioManager) svc;
            try {
                // Restoring routing before the mode keeps the order used in setCallSpeaker, where
                // the mode is set first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    am.setSpeakerphoneOn(savedSpeakerphone);
                } else {
                    boolean restored = false;
                    AudioDeviceInfo target = savedCommDevice;
                    if (target != null) {
                        List<AudioDeviceInfo> available = am.getAvailableCommunicationDevices();
                        available.getClass();
                        if (!available.isEmpty()) {
                            Iterator<AudioDeviceInfo> it = available.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                // Devices are matched by id, so the saved device is reselected
                                // only if it is still listed as available.
                                if (it.next().getId() == target.getId()) {
                                    if (am.setCommunicationDevice(target)) {
                                        restored = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // If the saved device is gone, was never saved, or cannot be selected, routing
                    // falls back to the system default.
                    if (!restored) {
                        am.clearCommunicationDevice();
                    }
                }
                // An exception from any step is swallowed, but the finally block still clears the
                // saved fields so the next call saves a fresh state.
                am.setMode(savedMode);
            } catch (Exception ignored) {
            } finally {
                savedAudioMode = null;
                savedCommDevice = null;
            }
        }
    }

    public final boolean setCallSpeaker(boolean enabled) {
        // The state is saved before the mode changes; otherwise the restore would return to
        // MODE_IN_COMMUNICATION rather than the pre-call mode.
        saveAudioState();
        Object svc = getSystemService(Context.AUDIO_SERVICE);
        svc.getClass();
        AudioManager audioManager = (AudioManager) svc;
        // The mode is set before any routing change.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Before Android S the speakerphone flag is the only control and it always reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            audioManager.setSpeakerphoneOn(enabled);
            return true;
        }
        // Turning the speaker off clears the chosen device and lets the system pick the default
        // route.
        if (!enabled) {
            audioManager.clearCommunicationDevice();
            return true;
        }
        List devices = audioManager.getAvailableCommunicationDevices();
        devices.getClass();
        AudioDeviceInfo audioDeviceInfo = null;
        Iterator it = devices.iterator();
        // Pick the first built-in speaker
        do {
            if (!it.hasNext()) {
                break;
            }
            AudioDeviceInfo candidate = (AudioDeviceInfo) it.next();
            if (candidate.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
                audioDeviceInfo = candidate;
        } while (audioDeviceInfo == null);
        // Returns false when no built-in speaker is available or selecting it fails. The
        // caller reports this as success(false), not as an error.
        return audioDeviceInfo != null && audioManager.setCommunicationDevice(audioDeviceInfo);
    }

    /**
     * Releases the player and cancels vibration; it is called from the channel, onStop and
     * onDestroy.
     */
    public final void stopIncomingCallAlert() {
        MediaPlayer player = ringtonePlayer;
        if (player != null) {
            try {
                // stop can throw if the player is in an invalid state, so it is guarded and
                // release still runs.
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (Throwable ignored) {
            }
            player.release();
        }
        ringtonePlayer = null;
        // Vibration is cancelled even when no ringtone player exists, because vibration can start
        // after ringtone setup has failed.
        Object svc = getSystemService(Context.VIBRATOR_SERVICE);
        Vibrator vibrator = null;
        if (svc instanceof Vibrator)
            vibrator = (Vibrator) svc;
        if (vibrator != null)
            vibrator.cancel();
    }
}
