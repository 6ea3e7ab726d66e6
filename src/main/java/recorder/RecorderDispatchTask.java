package recorder;

import actions.ScheduledAction;

import android.util.Log;

import audio.Recorder;
import audio.Session;

import callbacks.Continuation;

import graph.CameraAvailability;
import graph.GraphScope;
import graph.GraphState;
import graph.SessionConfig;
import graph.SessionConfigResolver;

import java.util.Map;

import kc.n_2;

import listeners.Writer;

import replies.Reply;

import reporting.LibraryErrors;

import settings.Config;
import settings.RecordState;

import threading.Dispatch;

/**
 * Mode 0 starts recording with a config, stopping an active session first.
 * Mode 1 starts the engine of a session that is still current. Other modes
 * resolve the operating mode from the given state.
 */
public final class RecorderDispatchTask implements yc.a_2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public RecorderDispatchTask(Object o1, Object o2, Object o3, int mode) {
        this.mode = mode;
        this.first = o1;
        this.second = o2;
        this.third = o3;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0: {
                RecorderHolder holder = (RecorderHolder) this.first;
                Config cfg = (Config) this.second;
                Reply reply = (Reply) this.third;
                try {
                    Recorder rc = holder.recorder;
                    // The same continuation serves both branches, so the reply gets the outcome
                    // whether or not a session had to be stopped first.
                    Continuation after = new Continuation(reply, holder, 7);
                    if (rc.session != null) {
                        // An active session is stopped first, and the config and continuation are
                        // handed to the stop action.
                        rc.stop(false, new ScheduledAction(rc, cfg, after, 2));
                    } else {
                        rc.start(cfg, after);
                    }
                    return n_2.a;
                } catch (Exception e) {
                    // Errors thrown while starting or stopping go straight to the reply. Nothing
                    // rethrows them.
                    RecorderHolder.sendError(reply, e);
                    return n_2.a;
                }
            }
            case 1: {
                Recorder rc = (Recorder) this.first;
                Session s = (Session) this.second;
                Continuation after = (Continuation) this.third;
                // If the session was replaced or cleared meanwhile, the engine is not started and
                // the continuation runs as if it succeeded.
                if (rc.session != s) {
                    after.a(null);
                    return n_2.a;
                }
                try {
                    Config applied = s.engine.start();
                    Config prev = s.config;
                    // The engine may adjust the requested config; report the change
                    if (applied.format != prev.format
                            || applied.rate != prev.rate
                            || applied.channels != prev.channels) {
                        RecorderHolder owner = (RecorderHolder) rc.callbacks.holder;
                        Dispatch.post(new RecorderRunnable(owner, applied, 3));
                    }
                    // The applied config replaces the requested one before listeners and state see
                    // it.
                    s.config = applied;
                    ((Writer) rc.events.startListener).update(applied);
                    rc.setState(s, RecordState.RECORD);
                } catch (Exception e) {
                    // The session is cleared before closing, so the recorder no longer treats this
                    // failed session as current.
                    rc.session = null;
                    // The continuation gets the start exception through the runnable passed to the
                    // close.
                    Recorder.closeSession(rc, s, false, null, new RecorderRunnable(after, e, 5), 6);
                    return n_2.a;
                }
                // This is reached only after the engine started and the state became RECORD.
                after.a(null);
                return n_2.a;
            }
            default: {
                GraphState state = (GraphState) this.first;
                SessionConfigResolver resolver = (SessionConfigResolver) this.second;
                GraphScope scope = (GraphScope) this.third;
                CameraAvailability availability = (CameraAvailability) state.availability.getValue();
                // The active value is read only when availability allows it; otherwise the mode
                // falls back to 0.
                SessionConfig active = availability.isAvailable()
                        ? (SessionConfig) state.activeConfig.getValue() : null;
                int operatingMode;
                if (active != null) {
                    int id = active.operatingMode;
                    operatingMode = id;
                    // Ids 0 and 1 map to themselves, and any other id is passed through unchanged.
                    if (id == 1) operatingMode = 1;
                    else if (id != 0) {
                        if (id == 0 || id == 1) {
                            Log.e("CXCP", "Custom operating mode " + id + " conflicts with standard modes");
                            LibraryErrors.report("kotlin.Unit");
                            return null;
                        }
                    } else operatingMode = 0;
                } else operatingMode = 0;
                return resolver.resolve(operatingMode, active, false, scope, null,
                        (Map) state.streams.getValue(), (Map) state.outputs.getValue());
            }
        }
    }
}
