// Stand-in for kotlin-stdlib's continuation: the context it runs in and the call that resumes it with a result, or a Failure.
package coroutine;

public interface Completion {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
