// Stand-in for kotlinx-coroutines' CoroutineScope.cancel: hands on to the real one.
package coroutines;

public final class Scopes {
    public static void cancel(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }
}
