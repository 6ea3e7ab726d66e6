/*
 * Runs one of three jobs chosen by mode, with first, second and third cast to whatever that mode
 * needs. Mode 0 sends its reply through a Continuation shared by both the start path and the
 * stop-then-restart path. Mode 1 either moves the session to RECORD with the engine's applied
 * config, or detaches and closes it. The default mode returns whatever resolver.resolve produces
 * from the graph state.
 */
package recorder;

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


import listeners.Writer;


import reporting.LibraryErrors;

import settings.Config;
import settings.RecordState;

import threading.Dispatch;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.flutter.plugin.common.MethodChannel;

/**
 * Mode 0 starts recording with a config, stopping an active session first.
 * Mode 1 starts the engine of a session that is still current. Other modes
 * resolve the operating mode from the given state.
 */
public final class RecorderDispatchTask implements Function0 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public RecorderDispatchTask(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // For this mode the fields must hold a RecorderHolder, a Config and the Flutter
                // reply, in that order, or these casts fail.
                RecorderHolder holder = (RecorderHolder) this.first;
                Config config = (Config) this.second;
                MethodChannel.Result reply = (MethodChannel.Result) this.third;
                try {
                    Recorder recorder = holder.recorder;
                    Continuation after = new Continuation(reply, holder, 7);
                    if (recorder.session != null) {
                        // With a session running, the config and continuation are not started
                        // here; they are handed to RestartStep through stop.
                        recorder.stop(false, new RestartStep(recorder, config, after, 2));
                    } else {
                        recorder.start(config, after);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    RecorderHolder.sendError(reply, e);
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                Recorder recorder = (Recorder) this.first;
                Session session = (Session) this.second;
                Continuation after = (Continuation) this.third;
                // A session that is no longer the recorder's current one is not started, and after
                // still completes with null.
                if (recorder.session != session) {
                    after.invoke(null);
                    return Unit.INSTANCE;
                }
                try {
                    Config applied = session.engine.start();
                    Config requested = session.config;
                    // The engine may adjust the requested config; report the change
                    if (applied.format != requested.format
                            || applied.rate != requested.rate
                            || applied.channels != requested.channels) {
                        RecorderHolder owner = (RecorderHolder) recorder.callbacks.holder;
                        Dispatch.post(new RecorderRunnable(owner, applied, 3));
                    }
                    // The applied config replaces the requested one before the listener update and
                    // the state change, so both see the engine's actual values.
                    session.config = applied;
                    ((Writer) recorder.events.startListener).update(applied);
                    recorder.setState(session, RecordState.RECORD);
                } catch (Exception e) {
                    // The session is detached before closing, so a later mode-1 task for it takes
                    // the early exit. The error reaches after only through the RecorderRunnable
                    // given to closeSession.
                    recorder.session = null;
                    Recorder.closeSession(recorder, session, false, null, new RecorderRunnable(after, e, 5), 6);
                    return Unit.INSTANCE;
                }
                after.invoke(null);
                return Unit.INSTANCE;
            }
            default: {
                GraphState state = (GraphState) this.first;
                SessionConfigResolver resolver = (SessionConfigResolver) this.second;
                GraphScope scope = (GraphScope) this.third;
                CameraAvailability availability = (CameraAvailability) state.availability.getValue();
                SessionConfig active = availability.isAvailable()
                        ? (SessionConfig) state.activeConfig.getValue() : null;
                int operatingMode;
                // Traced: no active config gives 0, id 0 gives 0, id 1 gives 1, and any other id,
                // such as 5, passes through unchanged as 5.
                if (active != null) {
                    int id = active.operatingMode;
                    operatingMode = id;
                    if (id == 1) operatingMode = 1;
                    else if (id != 0) {
                        if (id == 0 || id == 1) {
                            Log.e("CXCP", "Custom operating mode " + id + " conflicts with standard modes");
                            LibraryErrors.report("kotlin.Unit");
                            return null;
                        }
                    } else operatingMode = 0;
                } else operatingMode = 0;
                // The possibly null active config and the current stream and output maps go to the
                // resolver, and its result becomes this task's return value.
                return resolver.resolve(operatingMode, active, false, scope, null,
                        (Map) state.streams.getValue(), (Map) state.outputs.getValue());
            }
        }
    }
}
