/*
 * Stops the recorder for a Flutter call, then replies and ends the holder's worker thread. The two
 * constructors differ only in argument order, which picks mode 0 (result first) or mode 1 (holder
 * first). Mode 1 hands a mode-0 task, wrapped in a Continuation, to the stop chain through
 * AfterStopStep.
 */
package recorder;

import audio.Recorder;

import callbacks.Continuation;


import replies.Guard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.flutter.plugin.common.MethodChannel;

/**
 * Mode 0 completes the result and quits the worker thread. Mode 1 asks the
 * recorder to stop and hands it a mode-0 task; on failure the error is reported
 * and the worker thread is quit.
 */
public final class RecorderTask implements Function0 {
    public final int mode;
    public final RecorderHolder holder;
    public final MethodChannel.Result result;

    public RecorderTask(MethodChannel.Result result, RecorderHolder holder) {
        this.mode = 0;
        this.result = result;
        this.holder = holder;
    }

    public RecorderTask(RecorderHolder holder, MethodChannel.Result result) {
        this.mode = 1;
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // result may be null; the worker thread is quit either way.
                if (result != null) result.success(null);
                this.holder.worker.thread.quitSafely();
                return Unit.INSTANCE;
            default:
                try {
                    Recorder recorder = holder.recorder;
                    RecorderTask task = new RecorderTask(result, holder);
                    Continuation safety = new Continuation(task, 9);
                    try {
                        recorder.stop(false, new AfterStopStep(recorder, safety, 4));
                        return Unit.INSTANCE;
                    } catch (Throwable t) {
                        ((Guard) recorder.events.guard).release();
                        throw t;
                    }
                } catch (Exception e) {
                    // Only Exception subclasses are caught here. Without a result no error is
                    // sent, but the worker thread still quits.
                    if (result != null) RecorderHolder.sendError(result, e);
                    holder.worker.thread.quitSafely();
                    return Unit.INSTANCE;
                }
        }
    }
}
