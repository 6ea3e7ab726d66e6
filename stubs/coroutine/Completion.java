// Stand-in for kotlin-stdlib's continuation: the context it runs in and the call that resumes it with a result.
package coroutine;

public interface Completion extends oc.g_2 {
    ExecutionContext getContext();
}
