// Stand-in for media3's NetworkTypeObserver receiver: re-reads the network type on each connectivity broadcast.
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.task.TaskRunnable;

public final class NetworkReceiver extends BroadcastReceiver {
    public final Object observer;

    public NetworkReceiver(Object observer, int kind) {
        this.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TaskRunnable kind 12 maps the active connection to a network type.
        new TaskRunnable(this, context, 12).run();
    }
}
