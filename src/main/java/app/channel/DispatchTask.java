package app.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Parcel;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.messaging.FirebaseMessagingService;

import media.Config;
import media.Controller;
import media.ControllerHost;
import media.MediaItem;
import media.Presenter;
import media.Session;

import requests.Request;

import webview.InstanceHolder;
import webview.InstanceManager;
import webview.PigeonCallback;
import pigeon.ChannelError;
import messaging.MessageChannel;
import webview.WebViewClientInstance;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import timeline.Factory;
import timeline.Options;

import sources.Player;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import player.PlayerController;
import player.PlayerHolder;

import surface.SourceState;

import lists.Helper;
import lists.SourceCollection;
import lists.SourceList;

import remote.IncomingMessage;

import channels.Codec;
import channels.Messenger;
import channels.Reply;

import tuples.Pair;

import util.ValueRef;
import util.ValueUtil;

import lists.Lists;
import collections.Maps;

import camera.Entry;
import camera.Holder;
import camera.Registry;

import scheduling.Scheduler;
import transport.Event;
import transport.Payload;
import backends.Backend;
import encoding.Encoder;
import tasks.ScheduledTask;
import targets.Target;

import recording.ErrorHandler;
import recording.Recorder;

import outcomes.Failure;
import outcomes.Outcome;
import outcomes.Owner;

import jobs.Dispatcher;
import jobs.Job;

import plugin.ErrorListener;
import plugin.FontProvider;
import app.norreren.MessageUtils;

import emoji.FontRequest;
import emoji.FontResult;
import emoji.FontResultCallback;
import emoji.FontState;

import playback.Info;

import app.camera.ChannelHolder;

import tasks.TaskCompletionSource;

import audio.Callback;

import callbacks.CallbackRunnable;

import output.AudioOutput;

import preview.Host;
import preview.Key;

import capture.SessionHost;

import resolve.Completer;

import manager.Manager;

import results.Result;

import listeners.Listener;

import video.Wrapper;

import bridge.HostApi;
import bridge.ResultHolder;

/**
 * Runs one of many actions chosen by mode, each reading target, payload and callback as its own
 * types. The constructor or mode passed must match what that case casts to, or run() fails with
 * ClassCastException.
 */
public final class DispatchTask implements Runnable {
  public final Object target;
  public final Object callback;
  public final Object payload;
  public final int mode;
  /** Mode 9's schedule callback, told whether the event was scheduled. */
  public Object scheduleCallback;
  /**
   * Fixes mode 20: the host submits the request and the outcome goes to the task.
   */
  public DispatchTask(Host host, Request request, Completer task){
    mode = 20;
    Map<String, Object> emptyMap = Collections.emptyMap();
    target = host; payload = request; callback = task;
  }
  /**
   * The receiver is not stored. Modes 17 and 18 expect a Registry, a SourceState and a Result or
   * Listener in these slots.
   */
  public DispatchTask(Registry registry, Wrapper receiver, SourceState state, Object listener, int m){
    mode = m;
    target =registry; payload=state; callback = listener;
  }
  /**
   * Fixes mode 9. The schedule callback is kept beside the slots, and the payload goes into the
   * callback slot, where mode 9 reads it as the transport context.
   */
  public DispatchTask(Scheduler target, Event event, Target scheduleCallback, Payload payload){
    mode = 9;
    this.target =target; this.payload=event;
    callback = payload; this.scheduleCallback = scheduleCallback;

  }
  /**
   * Generic form. Any mode outside 0 to 22 reaches the default case, which expects a SessionHost
   * target and two Runnables.
   */
  public DispatchTask(Object t, Object c, Object l, int m){
    mode = m;
    target =t; payload=c; callback = l;
  }
  /**
   * Fixes mode 22, the SessionHost counterpart of mode 20.
   */
  public DispatchTask(SessionHost host, Request request, Completer task){
    mode = 22;
    Map<String, Object> emptyMap = Collections.emptyMap();
    target = host; payload = request; callback = task;
  }
  @Override
  public void run() {
      switch (mode) {
        case 0: {
          IncomingMessage message = (IncomingMessage) target;
          Context context = (Context) payload;
          BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) callback;
          // finish() sits in finally so the broadcast's pending result is released even if storing
          // or forwarding throws.
          try {
            // Only messages carrying a notification are persisted.
            if (message.getNotification() != null) {
              NotificationStore.getInstance().saveMessage(message);
            }
            boolean strValue = MessageUtils.isAppInForeground(context);
            if (strValue) {
              // The shared handler is created on the first foreground message and reused after
              // that.
              if (BackgroundMessageHandler.instance == null) {
                BackgroundMessageHandler.instance = new BackgroundMessageHandler();
              }
              BackgroundMessageHandler.instance.i(message);
            } else {
              // Hands the message to the background service.
              Intent newIntent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);

              // The message travels as marshalled Parcel bytes under "notification", so the reader
              // must unmarshall them with the same Parcel layout.
              Parcel parcel = Parcel.obtain();
              boolean isHighPrior = false;
              message.writeToParcel(parcel, 0);
              byte[] bytes = parcel.marshall();

              newIntent.putExtra("notification", bytes);

              BaseBundle bundle = message.bundle;
              // The original priority wins over the delivered one. Only "high" sets the flag; a
              // missing value or any other value leaves it false.
              String prior = bundle.getString("google.original_priority");
              if (prior == null) {
                prior = bundle.getString("google.priority");
              }
              if ("high".equals(prior)) {
                isHighPrior = true;
              } else {
                "normal".equals(prior);
              }
              FlutterFirebaseMessagingBackgroundService.d(context, newIntent, isHighPrior);
            }
          } finally {
            pendingResult.finish();
          }
          break;
        }
        case 1: {
          FontRequest request = (FontRequest) target;
          ErrorListener errorListener = (ErrorListener) payload;
          ThreadPoolExecutor executor = (ThreadPoolExecutor) callback;
          // A missing provider throws into the catch below, so every failure is reported through
          // the listener and shuts the executor down.
          try {
              FontResult info = FontProvider.create(request.context);
              if (info == null)
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
              FontState state = (FontState) info.loader;
              // The executor is assigned under the state's lock before loading starts.
              synchronized (state.lock) {
                  state.executor = executor;
              }
              info.loader.load(new FontResultCallback(errorListener, executor));
          } catch (Throwable t) {
              errorListener.onFailed(t);
              executor.shutdown();
          }
          break;
        }
        case 2: {
          ControllerHost target = (ControllerHost) this.target;
          String sessionId = (String) payload;
          Session sub = (Session) callback;
          Controller slider = (Controller)
                  target.owner.controller;
          Presenter view = slider.presenter;
          // The session id is always set and refresh() always runs. The item override and changed
          // flag apply only when the session has a media item.
          slider.sessionId = sessionId;
          MediaItem mediaItem = sub.getMediaItem();
          if (mediaItem != null) {
            final Config player = view.config;
            final int index = sub.getIndex();
            player.overrides.items.put(index, mediaItem);
            view.changed = true;
          }
          view.refresh();
          break;
        }
        case 3: {
          Recorder self = (Recorder) target;
          Owner sessionPlayer = (Owner) payload;
          Outcome session = (Outcome) callback;

          Dispatcher dispatcher = self.dispatcher;
          // The outcome must be a Failure, or this cast throws.
          Throwable cause= ((Failure) session).error;
          Objects.requireNonNull(dispatcher);
          Objects.requireNonNull(sessionPlayer);
          Objects.requireNonNull(cause);
          Job job = dispatcher.currentJob;
          // Only a job still owned by this owner is completed. If the current job is null or
          // belongs to someone else, nothing happens.
          if (job != null && sessionPlayer == job.owner) {
            // Clearing it first means a repeated run finds no job and completes nothing twice.
            dispatcher.currentJob = null;
            Dispatcher.complete(dispatcher, job, false, cause,
                      new ErrorHandler(dispatcher, cause,4), 2);
            return;
          }
          break;
        }
        case 4: {
          Reply result = (Reply) target;
          // Replies with a map of two keys: "files", holding the payload list, and "skipped",
          // holding the value in the ValueRef.
          Pair[] pairs = new Pair[]{
                  new Pair("files", (ArrayList<?>) payload),
                  new Pair("skipped", ((ValueRef) callback).X),
          };

          result.success(Maps.mapOf(pairs));
          break;
        }
        case 5: {
          WebViewClientInstance target1 = (WebViewClientInstance) this.target;
          WebView webView = (WebView) payload;
          ClientCertRequest request1= (ClientCertRequest) callback;

          InstanceHolder pigeon_instanceApi = target1.instanceApi;
          ResultHolder pigeon_result = new ResultHolder(10);

          // Null checks throw before anything is sent.
          Objects.requireNonNull(pigeon_instanceApi);
          Objects.requireNonNull(webView);
          Objects.requireNonNull(request1);
          HostApi pigeon_api = pigeon_instanceApi.api;
          Objects.requireNonNull(pigeon_api);
          InstanceManager instanceManager = (InstanceManager) pigeon_api.instanceManager;
          // The call is forwarded only for a client registered with the instance manager.
          // Otherwise no channel message is sent.
          if (!instanceManager.containsInstance(target1)) {
            ChannelError error = new ChannelError("missing-instance-error",
                    "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                    "");

          } else {
            Messenger pigeon_binaryMessenger = (Messenger) pigeon_api.messenger;
            // The channel name must match the name the Dart side listens on.
            String pigeon_channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest";
            Codec pigeon_codec = pigeon_api.getCodec();
            MessageChannel pigeon_channel = new MessageChannel(
                    pigeon_binaryMessenger, pigeon_channelName, pigeon_codec, null);
            pigeon_channel.send(Lists.of(target1, webView, request1),new PigeonCallback(
                    pigeon_result,
                    6));
          }
          break;
        }
        case 6: {
          WebViewClientInstance target2 = (WebViewClientInstance) this.target;
          WebView webView1 = (WebView) payload;
          WebResourceRequest request2= (WebResourceRequest) callback;

          InstanceHolder pigeon_instanceApi1 = target2.instanceApi;
          ResultHolder pigeon_result1 = new ResultHolder(10);

          Objects.requireNonNull(pigeon_instanceApi1);
          Objects.requireNonNull(webView1);
          Objects.requireNonNull(request2);
          HostApi pigeon_api1 = pigeon_instanceApi1.api;
          Objects.requireNonNull(pigeon_api1);
          InstanceManager instanceManager1 = (InstanceManager) pigeon_api1.instanceManager;
          // Same as mode 5, but for requestLoading.
          if (!instanceManager1.containsInstance(target2)) {
            ChannelError error1 = new ChannelError("missing-instance-error",
                    "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                    "");


          } else {
            Messenger pigeon_binaryMessenger1 = (Messenger) pigeon_api1.messenger;
            String pigeon_channelName1 = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading";
            Codec pigeon_codec1 = pigeon_api1.getCodec();
            MessageChannel pigeon_channel1 = new MessageChannel(
                    pigeon_binaryMessenger1, pigeon_channelName1, pigeon_codec1, null);
            pigeon_channel1.send(Lists.of(target2, webView1, request2),new PigeonCallback(
                    pigeon_result1,
                    7));
          }
          break;
        }
        case 7: {
          Throwable exception = (Throwable) this.target;
          Holder iterator = (Holder) payload;
          List results = (List) callback;

          // An error takes precedence: the listener gets only onError and the results are ignored.
          // With no error, onSuccess receives the results even if they are null.
          if (exception != null) {
            iterator.listener.onError(exception);

            return;
          }
          iterator.listener.onSuccess(results);

          break;
        }
        case 8: {
          ArrayList sources = (ArrayList) target;
          Observer observer = (Observer) payload;
          String id = (String) callback;
          try {

              Object source = null;
            // The first entry with a matching id wins. Every element must be an Entry, or the cast
            // throws.
            for (Object candidate : sources) {
              if (ValueUtil.areEqual(((Entry) candidate).getId(), id)) {
                source = candidate;
                break;
              }
            }

            // With no matching entry or no state data, nothing is registered.
            if (((Entry) source) != null) {
              LiveData item = ((Entry) source).getStateData();

              if (item != null) {
                item.j(observer);

              }
            }
          } catch (IllegalArgumentException e) {
            // Ignored.
          }
          break;
        }
        case 9: {
          Scheduler scheduler = (Scheduler) target;
          Event scheduledEvent = (Event) payload;
          String backendName = scheduledEvent.backendName;
          Payload transportContext = (Payload) callback;
          Target onScheduled = (Target) scheduleCallback;
          // Throws NullPointerException when the scheduler is null.
          scheduler.getClass();
          final Logger LOGGER= Scheduler.LOGGER;
          try {
            Backend backend = scheduler.backendRegistry.get(backendName);
            // An unregistered backend name drops the event after logging a warning, and the
            // callback learns why.
            if (backend == null) {
              String error = "Transport backend '" + backendName + "' is not registered";
              LOGGER.warning(error);
              onScheduled.onSchedule(new IllegalArgumentException(error));
              return;
            }
            Payload decorated =
                    ((Encoder) backend).decorate(transportContext);
            ScheduledTask backgroundTask =
                    new ScheduledTask(scheduler, scheduledEvent, decorated, 3);
            scheduler.workQueue.enqueue(backgroundTask);
            onScheduled.onSchedule(null);
          } catch (Exception e) {
            LOGGER.warning("Error scheduling event " + e.getMessage());
            onScheduled.onSchedule(e);
          }
          break;
        }
        case 10: {
          FirebaseMessagingService service = (FirebaseMessagingService) target;
          Intent intent = (Intent) payload;
          TaskCompletionSource completer = (TaskCompletionSource) callback;

          try{
            service.handleIntent( intent);
          } finally {
            completer.setResult(null); // Signal processing completion
          }
          break;
        }
        // Modes 11 to 14 only pass the three slots, in this order, to static helpers of these
        // classes.
        case 11:
          ExternalParser.extractMetadata((ExternalParser) target, (InputStream) payload, (Metadata) callback);
          break;
        case 12:
          EglRenderer.removeFrameListener((EglRenderer) target, (CountDownLatch) payload, (EglRenderer.FrameListener) callback);
          break;
        case 13:
          EglRenderer.removeRenderListener((EglRenderer) target, (CountDownLatch) payload, (EglRenderer.RenderListener) callback);
          break;
        case 14:
          VideoFileRenderer.writeFrame((VideoFileRenderer) target, (VideoFrame.I420Buffer) payload, (VideoFrame) callback);
          break;
        case 15: {
          PlayerHolder channelHolder = (PlayerHolder) target;
          SourceList playlist= ((SourceCollection) payload).build();
          Player initSources = (Player) callback;
          Info inst=channelHolder.info;

          ChannelHolder player= inst.channel;
          Factory option = inst.factory;
          Objects.requireNonNull(option);
          Objects.requireNonNull(player);
          // The channel always takes a copy of the new playlist.
          player.items = Helper.copyOf(playlist);
          // An empty playlist leaves head and initial unchanged. initSources is required non-null
          // only for a non-empty one.
          if (!playlist.isEmpty()) {
            player.head = (Player) playlist.get(0);
            Objects.requireNonNull(initSources);
            player.initial = initSources;

          }
          // An existing current item is kept even when the playlist changes; it is resolved only
          // when none exists yet.
          if ((Player) player.current== null) {
            player.current = ChannelHolder.resolve(option, (Helper) player.items,(Player) player.head, (Options) player.options);
          }

          // The factory must also be a PlayerController, or this cast throws.
          player.update(((PlayerController) option).getState());
          break;
        }
        case 16: {
          AudioTrack serverHost = (AudioTrack) target;
          Handler clientSocket = (Handler) payload;
          Callback socketPoster = (Callback) callback;
          try {
            serverHost.flush();
            serverHost.release();
          } finally {
            // Posting is skipped when the handler's thread has ended, since a dead looper would
            // drop the callback.
            if (clientSocket.getLooper().getThread().isAlive()) {
              clientSocket.post(new CallbackRunnable(
                  socketPoster,
                  12));
            }
            // This runs in finally, so the count is decremented even when release throws. The
            // release that brings it to zero shuts down and clears the shared executor.
            synchronized (AudioOutput.releaseLock) {
              if (--AudioOutput.pendingReleases == 0) {
                ExecutorService executorService = AudioOutput.releaseExecutor;
                executorService.getClass();
                executorService.shutdown();
                AudioOutput.releaseExecutor = null;
              }
            }
          }

          break;
        }
        case 17: {
          Registry reg = (Registry)target;
          SourceState state= (SourceState)payload;
          Result result = (Result)callback;
          reg.bindResult( Wrapper.of(state), result);
          break;
        }
        case 18: {
          Registry reg1 = (Registry)target;
          SourceState state1= (SourceState)payload;
          Listener listener = (Listener)callback;
          reg1.bindListener(Wrapper.of(state1), listener);
          break;
        }
          case 19:
          {Host popupManager = (Host)target;
            Runnable r1 = (Runnable) payload;
            Runnable r2 = (Runnable) callback;
            // Exactly one of the two runnables runs: r1 when the host is closed, r2 otherwise.
            if (popupManager.closed)
              r1.run();
            else
              r2.run();
          } break;  case 20:
          {Host appPref = (Host)target;
            Request prefs = (Request)payload;
            final Map<String, Object> frameListeners = Collections.emptyMap();
            Completer task = (Completer) callback;
            // The task succeeds with null after submission. Only RuntimeException reaches the
            // task; an Error propagates and leaves the task unset.
            try {
              appPref.delegate.submit(prefs);
              task.set(null);
            } catch (RuntimeException exception) {
              task.setException(exception);
            }
          }  break;
            case 21: {
              Manager connectionManager = (Manager)target;
              Key appUser= (Key)payload;
              Map.Entry msgParams= (java.util.Map.Entry)callback;

            connectionManager.handleEntry(appUser, msgParams);
          }  break;
            case 22:
          {SessionHost appPref = (SessionHost)target;
            Request prefs = (Request)payload;
            final Map<String, Object> frameListeners = Collections.emptyMap();
            Completer task = (Completer) callback;
            // Same contract as mode 20, with a SessionHost target.
            try {
              appPref.delegate.submit(prefs);
              task.set(null);
            } catch (RuntimeException exception) {
              task.setException(exception);
            }
          }  break;
            default:
          {SessionHost popupManager = (SessionHost)target;
            Runnable r1 = (Runnable) payload;
            Runnable r2 = (Runnable) callback;
            if (popupManager.closed)
              r1.run();
            else
              r2.run();
          } break;
      }
  }
}
