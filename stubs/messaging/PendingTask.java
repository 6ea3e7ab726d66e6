// Stand-in for Firebase Messaging's service-connection bind request: its task is done when the service answers.
package messaging;

import tasks.CompletableTask;

public final class PendingTask {
    public final CompletableTask source = new CompletableTask();
}
