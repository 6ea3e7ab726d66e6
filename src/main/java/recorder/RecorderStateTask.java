/*
 * Answers recorder queries and commands for a RecorderHolder by mode, each reading the recorder's
 * current session at call time. Modes 1 and 2 only report state. Mode 3 also raises the session's
 * stored peak, mode 0 disposes the recorder, and the default mode pauses.
 */
package recorder;

import audio.Levels;
import audio.Recorder;
import audio.Session;

import java.util.HashMap;

import kotlin.Pair;


import settings.RecordState;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import errors.Failures;

/**
 * Recorder operations selected by mode: dispose, is recording, is paused,
 * amplitude levels, and pause.
 */
public final class RecorderStateTask implements Function0 {
    public final int mode;
    public final RecorderHolder holder;

    public RecorderStateTask(RecorderHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.holder.recorder.dispose();
                return Unit.INSTANCE;
            case 1:
                Session s = this.holder.recorder.session;
                boolean active = false;
                if (s != null) {
                    RecordState sessionState = s.state;
                    // A paused session also counts as recording. Only a missing session, a null
                    // state or STOP gives false.
                    if (sessionState != null && sessionState != RecordState.STOP) {
                        active = true;
                    }
                }
                return active;
            case 2:
                Session s2 = this.holder.recorder.session;
                return (s2 != null ? s2.state : null) == RecordState.PAUSE;
            case 3:
                Levels levels;
                Session s3 = this.holder.recorder.session;
                if (s3 != null && s3.state != RecordState.STOP) {
                    double level = s3.engine.getAmplitude();
                    // The stored peak only rises. With a peak of -20.0 and a reading of -30.0, the
                    // map reports current -30.0 and max -20.0.
                    s3.maxAmplitude = Math.max(s3.maxAmplitude, level);
                    levels = new Levels(level, s3.maxAmplitude);
                } else {
                    // No running session: report the lowest level
                    levels = new Levels(-160.0, -160.0);
                }
                Pair[] pairs = {new Pair("current", levels.current), new Pair("max", levels.max)};
                // mapCapacity sizes the HashMap for the two entries so it does not need to grow.
                HashMap map = new HashMap<>(MapsKt.mapCapacity(pairs.length));
                MapsKt.putAll(map, pairs);
                return map;
            default:
                Recorder recorder = this.holder.recorder;
                Session session = recorder.session;
                if (session != null) {
                    RecordState state = session.state;
                    switch (state) {
                        case STOP:
                            break;
                        case RECORD:
                            // The state moves to PAUSE, and listeners are notified, only when the
                            // engine reports that it paused.
                            boolean paused = session.engine.pause();
                            if (paused) {
                                recorder.events.notifyPaused(session.config);
                                recorder.setState(session, RecordState.PAUSE);
                            }
                            break;
                        case PAUSE:
                            // An already paused session is notified and set to PAUSE again rather
                            // than skipped.
                            recorder.events.notifyPaused(session.config);
                            recorder.setState(session, RecordState.PAUSE);
                            break;
                        default:
                            Failures.noWhenBranchMatched();
                            return null;
                    }
                }
                // Without a session the call does nothing and still returns Unit.
                return Unit.INSTANCE;
        }
    }
}
