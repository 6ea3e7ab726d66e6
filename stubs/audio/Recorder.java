// Stand-in for the record plugin's recorder: starts, pauses and stops sessions; a session's thread reads and encodes.
package audio;

import android.os.Handler;

import app.dispatch2.DispatchTask;

import callbacks.Continuation;

import recorder.ErrorEvent;
import recorder.PauseCommand;
import recorder.RecorderDispatchTask;
import recorder.RecordingSession;
import recorder.StopCommand;

import replies.Guard;

import settings.Config;
import settings.RecordState;
import io.flutter.plugin.common.MethodChannel;

public final class Recorder {
    public final Handler worker;
    public final Callbacks callbacks = new Callbacks();
    public final RecorderEvents events = new RecorderEvents();
    public volatile Session session;
    public volatile Throwable lastError;

    public Recorder(Handler worker, Object holder) {
        this.worker = worker;
        this.callbacks.holder = holder;
    }

    /** The engine starts on the worker thread; after gets null or the failure. */
    public void start(Config config, Continuation after) {
        if (session != null) throw new IllegalStateException("Recording is already in progress");
        Session s = new Session(this, config);
        session = s;
        worker.post(() -> new RecorderDispatchTask(this, s, after, 1).invoke());
    }

    /** after runs once the session is finished, or at once without one. */
    public void stop(boolean cancel, Runnable after) {
        Session s = session;
        if (s == null) {
            after.run();
            return;
        }
        ((Guard) events.guard).acquire();
        s.cancelled |= cancel;
        // A running reading thread finishes the session itself when it takes the stop command.
        if (s.thread != null) s.commands.add(new StopCommand(null, after));
        else closeSession(this, s, cancel, null, after, 0);
    }

    public void setState(Session s, RecordState state) {
        RecordState previous = s.state;
        s.state = state;
        if (state == RecordState.RECORD && s.thread == null) {
            Thread thread = new Thread(new DispatchTask(s, 6), "Recorder");
            s.thread = thread;
            thread.start();
        } else if (state == RecordState.PAUSE && previous == RecordState.RECORD && s.thread != null) {
            s.commands.add(PauseCommand.INSTANCE);
        }
    }

    public void onEvent(RecordingSession s, Object event) {
        if (event instanceof ErrorEvent) lastError = ((ErrorEvent) event).error;
    }

    public void sessionFinished(RecordingSession s) {
        ((Session) s).state = RecordState.STOP;
        if (session == s) session = null;
    }

    public void dispose() {
        Guard guard = (Guard) events.guard;
        stop(false, guard::release);
    }

    /** defaults is the caller's default-argument mask and changes nothing here. */
    public static void closeSession(Recorder recorder, Session s, boolean cancel, MethodChannel.Result result, Runnable after, int defaults) {
        s.cancelled |= cancel;
        s.finish(result, null, after);
    }

    public static final class Callbacks {
        public Object holder;
    }
}
