// Stand-in for camera-pipe's state tracker: keeps the last state a flow forwarded.
package camera

class StateTracker {
    @Volatile
    @JvmField
    var state: Any? = null
}
