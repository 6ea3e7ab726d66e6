// Stand-in for a task bridge's completion helper: completes a sink with a task's value or failure.
package support

import coroutines.ResultSink
import coroutines.TaskResult

object Completions {
    @JvmStatic
    fun complete(result: TaskResult, sink: ResultSink) {
        val failure = result.failure
        if (failure != null) sink.deferred.completeExceptionally(failure) else sink.deferred.complete(result.value)
    }
}
