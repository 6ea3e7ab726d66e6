// Stand-in for a flow collector that forwards each value: kind 0 to a ValueTarget, kind 4 to a StateTracker.
package collectors

import camera.StateTracker
import kotlinx.coroutines.flow.FlowCollector
import sources.ValueTarget

class ForwardingCollector(@JvmField val target: Any, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as ValueTarget).value = value
            else -> (target as StateTracker).state = value
        }
    }
}
