// Stand-in for a state flow of whether a listener is enabled.
package media;

public final class ListenerEnabledFlow {
}
