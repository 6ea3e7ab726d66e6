// Stand-in for Firebase Messaging's auto-init setting: whether token sync may start, and the messaging instance.
package messaging;

public final class MessagingState {
    public final Object owner;
    public boolean enabled = true;

    public MessagingState(Object owner) {
        this.owner = owner;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
