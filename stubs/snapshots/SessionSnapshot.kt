// Stand-in for camera-pipe's session snapshot: the querier of the session as it now stands, null once gone.
package snapshots

class SessionSnapshot(@JvmField val querier: Any?)
