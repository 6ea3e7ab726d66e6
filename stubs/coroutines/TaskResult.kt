// Stand-in for a task's outcome: its value, or the failure that ended it.
package coroutines

class TaskResult(@JvmField val value: Any?, @JvmField val failure: Throwable?)
