// Stand-in for kotlin-stdlib's two-argument function type: a Function2 (receiver, continuation) the coroutine starter invokes.
package functions;

public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
