// Stand-in for camera-pipe's availability callback: sends each camera's id and availability to the flow.
package camera

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope

class AvailabilityForwarder(@JvmField val producer: ProducerScope<Any?>) : CameraManager.AvailabilityCallback() {
    override fun onCameraAvailable(cameraId: String) {
        producer.trySend(cameraId to true)
    }

    override fun onCameraUnavailable(cameraId: String) {
        producer.trySend(cameraId to false)
    }
}
