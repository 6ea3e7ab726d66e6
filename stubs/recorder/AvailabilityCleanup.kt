// Stand-in for camera-pipe's availability flow cleanup: unregisters the callback when the flow closes (kind 13 reads a monitor's manager).
package recorder

import android.hardware.camera2.CameraManager
import camera.AvailabilityMonitor

class AvailabilityCleanup(
    @JvmField val owner: Any,
    @JvmField val callback: CameraManager.AvailabilityCallback,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        val manager = if (kind == 13) (owner as AvailabilityMonitor).cameraManager else owner as CameraManager
        manager.unregisterAvailabilityCallback(callback)
    }
}
