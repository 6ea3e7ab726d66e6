// Stand-in for camera-pipe's availability listener: a monitor's flow gets each change, a registry's flow the camera ids read anew.
package camera

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope

class AvailabilityListener private constructor(
    @JvmField val producer: ProducerScope<Any?>,
    @JvmField val registry: CameraRegistry?
) : CameraManager.AvailabilityCallback() {
    constructor(producer: ProducerScope<Any?>, monitor: AvailabilityMonitor) : this(producer, null)

    constructor(registry: CameraRegistry, producer: ProducerScope<Any?>) : this(producer, registry)

    override fun onCameraAvailable(cameraId: String) = changed(cameraId, true)

    override fun onCameraUnavailable(cameraId: String) = changed(cameraId, false)

    private fun changed(cameraId: String, available: Boolean) {
        if (registry == null) {
            producer.trySend(cameraId to available)
            return
        }
        registry.readIds()?.let { CameraRegistry.sendIds(producer, it) }
    }
}
