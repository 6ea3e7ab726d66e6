// Stand-in for Guava's FutureCallback success half: told the value a future ended with.
package futures;

public interface ResultCallback {
    void accept(Object result);
}
