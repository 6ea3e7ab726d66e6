// Stand-in for the Callable that Play services' Tasks.call runs for its result.
package messaging;

public interface ResultSource {
    Object compute() throws Exception;
}
