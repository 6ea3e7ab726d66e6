// Stand-in for camera-pipe's API 28 compat: registers an availability callback on an Executor.
package camera

import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor

object Api28Compat {
    @JvmStatic
    fun registerAvailabilityCallback(manager: CameraManager, executor: Executor, callback: CameraManager.AvailabilityCallback) {
        manager.registerAvailabilityCallback(executor, callback)
    }
}
