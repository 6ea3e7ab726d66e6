// Stand-in for a player event passed from a listener to a session.
package media;

public final class PlayerEvent {
}
