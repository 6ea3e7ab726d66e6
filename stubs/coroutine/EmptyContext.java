// Stand-in for kotlin-stdlib's empty coroutine context: holds no element.
package coroutine;

public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public Object get(Object key) {
        return null;
    }
}
