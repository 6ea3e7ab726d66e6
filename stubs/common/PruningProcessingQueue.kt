// Stand-in for camera-pipe's pruning processing queue: the processor each queued item is handed to.
package common

class PruningProcessingQueue(@JvmField val processor: Any)
