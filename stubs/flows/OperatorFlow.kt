// Stand-in for kotlinx-coroutines' channel flow operator: collects its upstream straight into a collector.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OperatorFlow(@JvmField val upstream: Flow<Any?>) {
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        upstream.collect(collector)
    }
}
