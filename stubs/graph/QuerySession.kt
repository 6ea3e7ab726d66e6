// Stand-in for camera-pipe's feature-combination query session: its controller, and whether it was closed, under one lock.
package graph

import common.SessionController

class QuerySession(@JvmField val controller: SessionController) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    fun close() {
        synchronized(lock) { closed = true }
    }
}
