// Stand-in for camera-pipe's camera id registry: reads the device's camera ids, caches them and sends them to a flow.
package camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import app.camera.coroutines.CameraThreads
import kotlinx.coroutines.channels.ProducerScope
import providers.LazyProvider

class CameraRegistry(@JvmField val managerProvider: LazyProvider, @JvmField val threads: CameraThreads) {
    @JvmField
    val lock = Any()

    @JvmField
    var cachedIds: List<String>? = null

    /** Null when the manager cannot list the cameras; a list read is cached for the next flow. */
    fun readIds(): List<String>? {
        val ids = try {
            (managerProvider.get() as CameraManager).cameraIdList.toList()
        } catch (e: CameraAccessException) {
            return null
        }
        synchronized(lock) { cachedIds = ids }
        return ids
    }

    companion object {
        @JvmStatic
        fun sendIds(producer: ProducerScope<Any?>, ids: List<String>) {
            producer.trySend(ids)
        }
    }
}
