// Stand-in for the Firebase Messaging plugin's receiver: takes the push broadcast and runs the app's receive body (DispatchTask mode 0).
package io.flutter.plugins.firebase.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.channel.DispatchTask;
import app.norreren.AppContextHolder;
import remote.IncomingMessage;

public class FlutterFirebaseMessagingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The message store and the background executor read the context from here.
        if (AppContextHolder.applicationContext == null) {
            AppContextHolder.applicationContext = context.getApplicationContext();
        }
        if (intent.getExtras() == null) {
            Log.d("FLTFireMsgReceiver", "broadcast received but intent contained no extras to process RemoteMessage. Operation cancelled.");
            return;
        }
        // Mode 0 finishes the pending result once the message is stored and handed on.
        new DispatchTask(new IncomingMessage(intent.getExtras()), context, goAsync(), 0).run();
    }
}
