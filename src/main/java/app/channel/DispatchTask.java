/*
 * Runs one of many small deferred actions, chosen by an integer mode, so that a single Runnable
 * type can be handed to executors, handlers or broadcast receivers for unrelated jobs. Each
 * constructor fills three untyped slots (target, payload and callback) and sets the mode. run()
 * switches on the mode and casts the slots back to the types that branch expects. A slot whose
 * type does not match its mode therefore fails with ClassCastException when run() executes, not at
 * construction. The branches cover message delivery, font loading, media and player state,
 * transport scheduling, webview callbacks, audio release and request submission. Any mode without
 * its own case falls to the default closed-host branch.
 */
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
import webview.WebViewClientInstance;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import timeline.Factory;

import sources.Player;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;
import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import player.PlayerController;
import player.PlayerHolder;

import surface.SourceState;


import remote.IncomingMessage;


import kotlin.Pair;



import camera.Entry;
import camera.Holder;
import camera.Registry;

import scheduling.Scheduler;
import transport.Event;
import transport.Payload;
import backends.Backend;
import encoding.Encoder;
import tasks.ScheduledTask;
import transport.TransportScheduleCallback;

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
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import com.google.common.collect.ImmutableList;
import kotlin.collections.CollectionsKt;

public final class DispatchTask implements Runnable {
  /**
   * The object the action works on. Its required type depends on mode: for example, a Recorder in
   * mode 3, a Scheduler in mode 9 or a Host in modes 19 and 20.
   */
  public final Object target;
  /**
   * The third input. Despite the name, mode 9 holds the transport Payload here, mode 7 holds the
   * result list and mode 8 holds the id being searched for.
   */
  public final Object callback;
  /**
   * The second input, such as the Context in mode 0, the Request in modes 20 and 22 or the
   * SourceState in modes 17 and 18.
   */
  public final Object payload;
  /**
   * Selects the branch in run(). The field is final, so one instance always performs the same
   * action however many times it runs.
   */
  public final int mode;
  /** Mode 9's schedule callback, told whether the event was scheduled. */
  public Object scheduleCallback;
  /**
   * Builds the mode 20 task. run() submits the request through the host's delegate, then settles
   * the completer with null or with the thrown RuntimeException.
   */
  public DispatchTask(Host host, Request request, Completer task){
    mode = 20;
    target = host; payload = request; callback = task;
  }
  /**
   * Stores the registry as target, state as payload and the result or listener as callback. Modes
   * 17 and 18 rebuild the wrapper from state with Wrapper.of at run time.
   */
  public DispatchTask(Registry registry, Wrapper receiver, SourceState state, Object listener, int m){
    mode = m;
    target =registry; payload=state; callback = listener;
  }
  /**
   * Fixes mode 9. The schedule callback is kept beside the slots, and the payload goes into the
   * callback slot, where mode 9 reads it as the transport context.
   */
  public DispatchTask(Scheduler target, Event event, TransportScheduleCallback scheduleCallback, Payload payload){
    mode = 9;
    this.target =target; this.payload=event;
    callback = payload; this.scheduleCallback = scheduleCallback;

  }
  /**
   * General constructor. The second argument becomes payload and the third becomes callback, so
   * callers must pass them in the order the chosen mode reads them.
   */
  public DispatchTask(Object t, Object c, Object l, int m){
    mode = m;
    target =t; payload=c; callback = l;
  }
  /**
   * Builds the mode 22 task, which behaves like mode 20 but takes a SessionHost instead of a Host.
   */
  public DispatchTask(SessionHost host, Request request, Completer task){
    mode = 22;
    target = host; payload = request; callback = task;
  }
  @Override
  public void run() {
      // Modes 3, 7 and 9 can return from inside the switch. Every other path ends with break, and
      // nothing follows the switch, so both exits have the same effect.
      switch (mode) {
        case 0: {
          IncomingMessage message = (IncomingMessage) target;
          Context context = (Context) payload;
          BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) callback;
          try {
            // Only messages carrying a notification are persisted, keyed by message id, so
            // NotificationStore can later look them up by that id.
            if (message.getNotification() != null) {
              NotificationStore.getInstance().saveMessage(message);
            }
            // In the foreground the message goes straight to LiveData observers. Otherwise it is
            // serialized and queued for the background messaging service.
            boolean inForeground = MessageUtils.isAppInForeground(context);
            if (inForeground) {
              // The handler singleton is created on the first foreground message. postValue may be
              // called from any thread, but LiveData hands observers only the latest value if
              // several posts arrive before the main thread runs.
              if (BackgroundMessageHandler.instance == null) {
                BackgroundMessageHandler.instance = new BackgroundMessageHandler();
              }
              BackgroundMessageHandler.instance.postValue(message);
            } else {
              // Hands the message to the background service.
              Intent newIntent = new Intent(context, FlutterFirebaseMessagingBackgroundService.class);

              // The message is flattened into a Parcel and marshalled to raw bytes, so the
              // "notification" extra is a byte array rather than a Parcelable.
              Parcel parcel = Parcel.obtain();
              boolean highPriority = false;
              message.writeToParcel(parcel, 0);
              byte[] bytes = parcel.marshall();

              newIntent.putExtra("notification", bytes);

              BaseBundle bundle = message.bundle;
              // google.original_priority is read first, and google.priority only when the first is
              // absent. For example, original "high" with current "normal" gives highPriority
              // true, while both missing gives false.
              String priority = bundle.getString("google.original_priority");
              if (priority == null) {
                priority = bundle.getString("google.priority");
              }
              if ("high".equals(priority)) {
                highPriority = true;
              }
              FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(context, newIntent, highPriority);
            }
          } finally {
            // finish() sits in finally, so the receiver's pending result is released even if
            // saving or enqueueing throws. The exception still propagates afterwards.
            pendingResult.finish();
          }
          break;
        }
        case 1: {
          FontRequest request = (FontRequest) target;
          ErrorListener errorListener = (ErrorListener) payload;
          ThreadPoolExecutor executor = (ThreadPoolExecutor) callback;
          try {
              // A null provider result is turned into an exception, so the catch below reports it
              // through the same path as any load failure.
              FontResult info = FontProvider.create(request.context);
              if (info == null)
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
              FontState state = info.loader;
              // The executor is set under the loader's lock before load starts. The callback is
              // built with the same executor.
              synchronized (state.lock) {
                  state.executor = executor;
              }
              info.loader.load(new FontResultCallback(errorListener, executor));
          } catch (Throwable t) {
              // On any failure, including a missing provider, the listener receives the Throwable
              // and the executor is shut down. On success this branch leaves the executor running
              // for the callback.
              errorListener.onFailed(t);
              executor.shutdown();
          }
          break;
        }
        case 2: {
          ControllerHost host = (ControllerHost) this.target;
          String sessionId = (String) payload;
          Session session = (Session) callback;
          Controller controller = (Controller)
                  host.owner.controller;
          Presenter presenter = controller.presenter;
          // The controller takes the new session id whether or not the session has a media item.
          // refresh() runs in both cases.
          controller.sessionId = sessionId;
          MediaItem mediaItem = session.getMediaItem();
          if (mediaItem != null) {
            final Config config = presenter.config;
            final int index = session.getIndex();
            // The session's media item is stored in the config overrides under the session's
            // index. changed is set before refresh() runs.
            config.overrides.items.put(index, mediaItem);
            presenter.changed = true;
          }
          presenter.refresh();
          break;
        }
        case 3: {
          Recorder recorder = (Recorder) target;
          Owner owner = (Owner) payload;
          Outcome outcome = (Outcome) callback;

          Dispatcher dispatcher = recorder.dispatcher;
          // The outcome is cast to Failure unconditionally, so this mode must only be queued for
          // failed outcomes. A null dispatcher, owner or error throws NullPointerException.
          Throwable cause= ((Failure) outcome).error;
          Objects.requireNonNull(dispatcher);
          Objects.requireNonNull(owner);
          Objects.requireNonNull(cause);
          Job job = dispatcher.currentJob;
          // The failure is applied only when the dispatcher's current job belongs to this owner. A
          // stale owner or an absent job leaves the dispatcher untouched.
          if (job != null && owner == job.owner) {
            // currentJob is cleared before Dispatcher.complete, so a second failure for the same
            // owner finds no matching job and does nothing.
            dispatcher.currentJob = null;
            Dispatcher.complete(dispatcher, job, false, cause,
                      new ErrorHandler(dispatcher, cause,4), 2);
            return;
          }
          break;
        }
        case 4: {
          MethodChannel.Result result = (MethodChannel.Result) target;
          // Replies with a map of two keys: "files", holding the payload list, and "skipped",
          // holding the count in the IntRef.
          Pair[] pairs = new Pair[]{
                  new Pair("files", (ArrayList<?>) payload),
                  new Pair("skipped", ((Ref.IntRef) callback).element),
          };

          // The IntRef's element is read when run() executes, so any increments made before the
          // task runs are included in "skipped".
          result.success(MapsKt.mapOf(pairs));
          break;
        }
        case 5: {
          WebViewClientInstance client = (WebViewClientInstance) this.target;
          WebView webView = (WebView) payload;
          ClientCertRequest certRequest= (ClientCertRequest) callback;

          InstanceHolder pigeon_instanceApi = client.instanceApi;
          ResultHolder pigeon_result = new ResultHolder(10);

          // A null instance API, view or certificate request throws NullPointerException before
          // anything is sent to Dart.
          Objects.requireNonNull(pigeon_instanceApi);
          Objects.requireNonNull(webView);
          Objects.requireNonNull(certRequest);
          HostApi pigeon_api = pigeon_instanceApi.api;
          Objects.requireNonNull(pigeon_api);
          InstanceManager instanceManager = pigeon_api.instanceManager;
          // Dart is messaged only while this client is still registered in the API's instance
          // manager.
          if (!instanceManager.containsInstance(client)) {
            ChannelError error = new ChannelError("missing-instance-error",
                    "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                    "");

          } else {
            DartMessenger pigeon_binaryMessenger = (DartMessenger) pigeon_api.messenger;
            String pigeon_channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest";
            MessageCodec pigeon_codec = pigeon_api.getCodec();
            BasicMessageChannel pigeon_channel = new BasicMessageChannel(
                    pigeon_binaryMessenger, pigeon_channelName, pigeon_codec, null);
            // A new channel is built on every call from the API's messenger and codec. The
            // arguments go as a three-element list of client, view and request, in that order.
            pigeon_channel.send(CollectionsKt.listOf(client, webView, certRequest),new PigeonCallback(
                    pigeon_result,
                    6));
          }
          break;
        }
        case 6: {
          WebViewClientInstance client = (WebViewClientInstance) this.target;
          WebView webView1 = (WebView) payload;
          WebResourceRequest request= (WebResourceRequest) callback;

          // Follows the same steps as mode 5 but targets requestLoading with a WebResourceRequest,
          // and passes 7 rather than 6 to PigeonCallback.
          InstanceHolder pigeon_instanceApi1 = client.instanceApi;
          ResultHolder pigeon_result1 = new ResultHolder(10);

          Objects.requireNonNull(pigeon_instanceApi1);
          Objects.requireNonNull(webView1);
          Objects.requireNonNull(request);
          HostApi pigeon_api1 = pigeon_instanceApi1.api;
          Objects.requireNonNull(pigeon_api1);
          InstanceManager instanceManager1 = pigeon_api1.instanceManager;
          if (!instanceManager1.containsInstance(client)) {
            ChannelError error1 = new ChannelError("missing-instance-error",
                    "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                    "");


          } else {
            DartMessenger pigeon_binaryMessenger1 = (DartMessenger) pigeon_api1.messenger;
            String pigeon_channelName1 = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading";
            MessageCodec pigeon_codec1 = pigeon_api1.getCodec();
            BasicMessageChannel pigeon_channel1 = new BasicMessageChannel(
                    pigeon_binaryMessenger1, pigeon_channelName1, pigeon_codec1, null);
            pigeon_channel1.send(CollectionsKt.listOf(client, webView1, request),new PigeonCallback(
                    pigeon_result1,
                    7));
          }
          break;
        }
        case 7: {
          Throwable exception = (Throwable) this.target;
          Holder holder = (Holder) payload;
          List results = (List) callback;

          // A non-null exception wins: the listener gets onError and the results are ignored. Only
          // a null exception reaches onSuccess, even when the results list is null or empty.
          if (exception != null) {
            holder.listener.onError(exception);

            return;
          }
          holder.listener.onSuccess(results);

          break;
        }
        case 8: {
          ArrayList sources = (ArrayList) target;
          Observer observer = (Observer) payload;
          String id = (String) callback;
          // Any IllegalArgumentException from the search or from observeForever is swallowed. That
          // includes the one LiveData throws when the same observer is already attached with a
          // lifecycle owner.
          try {

              Object source = null;
            // The loop takes the first entry whose id equals the requested id. Intrinsics.areEqual
            // treats two nulls as equal, so a null id matches an entry whose id is null.
            for (Object candidate : sources) {
              if (Intrinsics.areEqual(((Entry) candidate).getId(), id)) {
                source = candidate;
                break;
              }
            }

            // An unknown id, or an entry without state data, adds no observer.
            if (((Entry) source) != null) {
              LiveData stateData = ((Entry) source).getStateData();

              if (stateData != null) {
                // observeForever is not tied to a lifecycle, so the observer stays attached until
                // someone removes it explicitly.
                stateData.observeForever(observer);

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
          TransportScheduleCallback onScheduled = (TransportScheduleCallback) scheduleCallback;
          // getClass() acts as a null check here. A null scheduler throws NullPointerException
          // outside the try, so the callback is never told.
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
            // The cast assumes every registered backend is also an Encoder. A failed cast is a
            // ClassCastException, which the catch below logs and passes to the callback.
            Payload decorated =
                    ((Encoder) backend).decorate(transportContext);
            ScheduledTask backgroundTask =
                    new ScheduledTask(scheduler, scheduledEvent, decorated, 3);
            scheduler.workQueue.enqueue(backgroundTask);
            // Success is reported only after the task is on the work queue, so it means the event
            // was queued.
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
            // Completing in finally means a waiter on the task is released whether handleIntent
            // returns or throws. Any exception still propagates out of run().
            completer.setResult(null); // Signal processing completion
          }
          break;
        }
        // Modes 11 to 14 forward the three slots, in target, payload, callback order, to static
        // helpers of the parser and video renderer classes.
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
          PlayerHolder playerHolder = (PlayerHolder) target;
          // The builder is built when the task runs, so items added to it before then are included
          // in the playlist.
          ImmutableList playlist= ((ImmutableList.Builder) payload).build();
          Player initial = (Player) callback;
          Info info=playerHolder.info;

          ChannelHolder channel= info.channel;
          Factory factory = info.factory;
          Objects.requireNonNull(factory);
          Objects.requireNonNull(channel);
          channel.items = ImmutableList.copyOf(playlist);
          // An empty playlist leaves head and initial unchanged. initial is required non-null
          // only for a non-empty one.
          if (!playlist.isEmpty()) {
            channel.head = (Player) playlist.get(0);
            Objects.requireNonNull(initial);
            channel.initial = initial;

          }
          // current is resolved only while it is null. A later playlist replaces items and head
          // but keeps the existing current.
          if (channel.current== null) {
            channel.current = ChannelHolder.resolve(factory, channel.items,channel.head, channel.options);
          }

          // update runs on every call, with the factory cast to PlayerController, so the channel
          // takes the latest state even when current was already set.
          channel.update(((PlayerController) factory).getState());
          break;
        }
        case 16: {
          AudioTrack audioTrack = (AudioTrack) target;
          Handler handler = (Handler) payload;
          Callback listener = (Callback) callback;
          try {
            // flush and release sit in try, so the listener post and the release bookkeeping in
            // finally run even if either call throws.
            audioTrack.flush();
            audioTrack.release();
          } finally {
            // The listener is posted only while the handler's looper thread is alive, because a
            // handler whose looper has quit does not run posted messages.
            if (handler.getLooper().getThread().isAlive()) {
              handler.post(new CallbackRunnable(
                  listener,
                  12));
            }
            synchronized (AudioOutput.releaseLock) {
              // pendingReleases counts outstanding releases across all outputs. The release that
              // brings it to zero shuts the shared executor down and clears the field. With two
              // pending releases, the first leaves the executor running and the second stops it.
              if (--AudioOutput.pendingReleases == 0) {
                ExecutorService executorService = AudioOutput.releaseExecutor;
                // getClass() is a null check that throws if the shared executor is already null
                // when the count reaches zero.
                executorService.getClass();
                executorService.shutdown();
                AudioOutput.releaseExecutor = null;
              }
            }
          }

          break;
        }
        case 17: {
          Registry registry = (Registry)target;
          SourceState state= (SourceState)payload;
          Result result = (Result)callback;
          // The registry receives a wrapper built from the state rather than the state itself.
          // Mode 18 does the same for a listener.
          registry.bindResult( Wrapper.of(state), result);
          break;
        }
        case 18: {
          Registry registry = (Registry)target;
          SourceState state= (SourceState)payload;
          Listener listener = (Listener)callback;
          registry.bindListener(Wrapper.of(state), listener);
          break;
        }
          case 19:
          {Host host = (Host)target;
            Runnable onClosed = (Runnable) payload;
            Runnable task = (Runnable) callback;
            // Exactly one of the two runnables runs, chosen by host.closed when the task executes,
            // not when it was created.
            if (host.closed)
              onClosed.run();
            else
              task.run();
          } break;  case 20:
          {Host host = (Host)target;
            Request request = (Request)payload;
            Completer task = (Completer) callback;
            // Only a RuntimeException is routed to the completer. An Error propagates and leaves
            // the completer unsettled.
            try {
              host.delegate.submit(request);
              // The completer is settled only after submit returns, so null means the delegate
              // accepted the request.
              task.set(null);
            } catch (RuntimeException exception) {
              task.setException(exception);
            }
          }  break;
            case 21: {
              Manager manager = (Manager)target;
              Key key= (Key)payload;
              Map.Entry entry= (Map.Entry)callback;

            manager.handleEntry(key, entry);
          }  break;
            case 22:
          {SessionHost host = (SessionHost)target;
            Request request = (Request)payload;
            Completer task = (Completer) callback;
            try {
              host.delegate.submit(request);
              task.set(null);
            } catch (RuntimeException exception) {
              task.setException(exception);
            }
          }  break;
            // Every mode without its own case reaches this branch, including negative values and
            // values above 22. It checks closed on a SessionHost target.
            default:
          {SessionHost host = (SessionHost)target;
            Runnable onClosed = (Runnable) payload;
            Runnable task = (Runnable) callback;
            if (host.closed)
              onClosed.run();
            else
              task.run();
          } break;
      }
  }
}
