// Stand-in for camera-pipe's graph scope: the coroutine scope a resolved config runs in.
package graph;

public final class GraphScope {
}
