// Stand-in for a task's result sink: the deferred a finished task completes.
package coroutines

import kotlinx.coroutines.CompletableDeferred

class ResultSink {
    @JvmField
    val deferred = CompletableDeferred<Any?>()
}
