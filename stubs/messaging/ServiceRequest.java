// Stand-in for Firebase Messaging's pending service intent: the intent and the completion its waiters block on.
package messaging;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

public final class ServiceRequest {
    public final Intent intent;
    public final CompletableFuture<Object> completion = new CompletableFuture<>();

    public ServiceRequest(Intent intent) {
        this.intent = intent;
    }
}
