// Stand-in for datatransport's Clock: the current time in milliseconds.
package store;

public interface Clock {
    long getTime();
}
