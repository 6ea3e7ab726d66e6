// Stand-in for camera-pipe's log levels: whether debug logging is on for a tag.
package support

import android.util.Log

object LogLevels {
    @JvmStatic
    fun isDebugEnabled(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)
}
