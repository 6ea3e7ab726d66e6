// Stand-in for the record plugin's posted steps: kind 3 reports an adjusted config, 5 hands a start failure on.
package recorder;

import callbacks.Continuation;

import settings.Config;

public final class RecorderRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public RecorderRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) ((RecorderHolder) first).configWriter.update((Config) second);
        else ((Continuation) first).invoke(second);
    }
}
