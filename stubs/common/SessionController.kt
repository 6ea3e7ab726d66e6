// Stand-in for camera-pipe's session controller: holds the current session snapshot.
package common

import java.util.concurrent.atomic.AtomicReference

class SessionController {
    @JvmField
    val current = AtomicReference<Any?>()
}
