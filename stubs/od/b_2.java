// Stand-in for kotlin-stdlib's startCoroutine for a one-argument block: runs it and resumes the completion with its result.
package od;

import kotlin.jvm.functions.Function1;

public final class b_2 {
    public static void a(Function1 block, Object argument, oc.g_2 completion) {
        Object result;
        try {
            result = block.invoke(argument);
        } catch (Throwable failure) {
            result = new kc.h_2(failure);
        }
        completion.resumeWith(result);
    }
}
