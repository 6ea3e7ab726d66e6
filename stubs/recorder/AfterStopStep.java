// Stand-in for the record plugin's after-stop step: kind 4 releases the stop guard and runs the continuation.
package recorder;

import audio.Recorder;

import callbacks.Continuation;

import replies.Guard;

public final class AfterStopStep implements Runnable {
    public final Recorder recorder;
    public final Continuation continuation;

    public AfterStopStep(Recorder recorder, Continuation continuation, int kind) {
        this.recorder = recorder;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        ((Guard) recorder.events.guard).release();
        continuation.invoke(null);
    }
}
