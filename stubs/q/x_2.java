// Stand-in for camera-pipe's graph scope: the coroutine scope a resolved config runs in.
package q;

public final class x_2 {
}
