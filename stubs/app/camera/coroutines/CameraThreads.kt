// Stand-in for camera-pipe's camera threads: the executor and handler camera callbacks run on.
package app.camera.coroutines

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.Executor

class CameraThreads(@JvmField val executor: Executor) {
    @JvmField
    val lazyExecutor: Lazy<Executor> = lazy { executor }

    private val thread: HandlerThread by lazy { HandlerThread("CameraThreads").apply { start() } }

    fun handler(): Handler = Handler(thread.looper)
}
