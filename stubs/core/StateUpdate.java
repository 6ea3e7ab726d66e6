// Stand-in for an unresolved library's state update: the value a StateObserver is told.
package core;

public class StateUpdate {
}
