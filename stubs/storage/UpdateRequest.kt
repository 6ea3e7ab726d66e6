// Stand-in for DataStore's update message: the transform to apply and the deferred that gets the new data.
package storage

import kotlinx.coroutines.CompletableDeferred

class UpdateRequest(@JvmField val transform: suspend (Any?) -> Any?, @JvmField val ack: CompletableDeferred<Any?>)
