// Stand-in for Firebase Messaging's FirebaseMessagingService: routes a received intent to the message or token hook.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import remote.IncomingMessage;

public class FirebaseMessagingService extends Service {
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Unlike Firebase, this stub skips the duplicate-message-id check and ignores any other
        // action.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new IncomingMessage(extras != null ? extras : new Bundle()));
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        }
    }

    public void onMessageReceived(IncomingMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
