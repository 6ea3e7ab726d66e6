// Stand-in for kotlin-stdlib's startCoroutine for a one-argument block: runs it and resumes the completion with its result.
package coroutine;

import kotlin.jvm.functions.Function1;
import outcomes.Failure;

public final class Coroutines {
    public static void startCoroutine(Function1 block, Object argument, Completion completion) {
        Object result;
        try {
            result = block.invoke(argument);
        } catch (Throwable failure) {
            result = new Failure(failure);
        }
        completion.resumeWith(result);
    }
}
