// Stand-in for camera-pipe's feature-combination result: status 1 supported, 2 unsupported, other unknown.
package graph

class QueryResult(@JvmField val status: Int)
