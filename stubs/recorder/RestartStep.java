// Stand-in for the record plugin's restart step: kind 2 releases the stop guard and starts the next recording.
package recorder;

import audio.Recorder;

import callbacks.Continuation;

import replies.Guard;

import settings.Config;

public final class RestartStep implements Runnable {
    public final Recorder recorder;
    public final Config config;
    public final Continuation after;

    public RestartStep(Recorder recorder, Config config, Continuation after, int kind) {
        this.recorder = recorder;
        this.config = config;
        this.after = after;
    }

    @Override
    public void run() {
        ((Guard) recorder.events.guard).release();
        try {
            recorder.start(config, after);
        } catch (Exception e) {
            after.invoke(e);
        }
    }
}
