// Stand-in for Firebase Messaging: startSyncIfNecessary() schedules the token sync unless one is already scheduled or running.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public boolean syncScheduledOrRunning;

    public synchronized void startSyncIfNecessary() {
        if (!syncScheduledOrRunning) syncScheduledOrRunning = true;
    }
}
