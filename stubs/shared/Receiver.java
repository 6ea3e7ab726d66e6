// Stand-in for an unresolved library's value consumer: takes the value passed on.
package shared;

public interface Receiver {
    void accept(Object value);
}
