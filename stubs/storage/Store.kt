// Stand-in for DataStore's single-process store: holds the data and applies updates to it one at a time.
package storage

class Store(@Volatile @JvmField var data: Any?) {
    @Synchronized
    fun update(transform: (Any?) -> Any?): Any? {
        val updated = transform(data)
        data = updated
        return updated
    }

    companion object {
        /** Answers the request's ack with the new data, or with the failure the transform threw. */
        @JvmStatic
        suspend fun processUpdate(store: Store, request: UpdateRequest) {
            try {
                val updated = request.transform(store.data)
                store.data = updated
                request.ack.complete(updated)
            } catch (e: Throwable) {
                request.ack.completeExceptionally(e)
            }
        }
    }
}
