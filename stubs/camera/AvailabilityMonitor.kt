// Stand-in for camera-pipe's availability monitor: the camera manager and threads its availability flow uses.
package camera

import android.hardware.camera2.CameraManager
import app.camera.coroutines.CameraThreads

class AvailabilityMonitor(@JvmField val cameraManager: CameraManager, @JvmField val threads: CameraThreads)
