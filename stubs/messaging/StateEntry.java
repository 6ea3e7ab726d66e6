// Stand-in for Firebase Messaging's data-collection change handler: the auto-init state it checks.
package messaging;

public final class StateEntry {
    public final MessagingState state;

    public StateEntry(MessagingState state) {
        this.state = state;
    }
}
