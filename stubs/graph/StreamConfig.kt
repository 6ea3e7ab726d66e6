// Stand-in for camera-pipe's stream config: the outputs one stream feeds.
package graph

class StreamConfig(@JvmField val outputs: List<OutputConfig>)
