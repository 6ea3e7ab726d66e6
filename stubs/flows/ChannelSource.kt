// Stand-in for kotlinx-coroutines' channel flow: sends each upstream value into a producer.
package flows

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class ChannelSource(@JvmField val upstream: Flow<Any?>) {
    suspend fun collectInto(scope: ProducerScope<Any?>) {
        upstream.collect { scope.send(it) }
    }
}
