// Stand-in for kotlin-stdlib's coroutine context: looks up the element stored under a key.
package coroutine;

public interface ExecutionContext {
    Object get(Object key);
}
