// Stand-in for an unresolved library's event dispatcher: delivers one event.
package listeners;

public interface Dispatcher {
    void dispatch(Object event);
}
