// Stand-in for camera-pipe's graph holder: the session a feature-combination query runs against.
package holders

class GraphHolder(@JvmField val session: Any)
