// Stand-in for a source listener a registry keeps per state.
package listeners;

public interface Listener {
}
