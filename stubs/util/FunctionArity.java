// Stand-in for kotlin-stdlib's function arity check before a cast: hands on to TypeIntrinsics.
package util;

public final class FunctionArity {
    /** Throws ClassCastException when block is a Kotlin function of another arity. */
    public static void check(int arity, Object block) {
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, arity);
    }
}
