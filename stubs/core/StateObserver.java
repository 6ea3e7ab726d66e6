// Stand-in for an unresolved library's state observer: told each state update.
package core;

public interface StateObserver {
    void onUpdate(StateUpdate update);
}
