// Stand-in for kotlin-stdlib's continuation interceptor: the context element found under KEY.
package coroutine;

public interface Interceptor extends ExecutionContext {
    Object KEY = Interceptor.class;
}
