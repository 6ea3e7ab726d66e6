// Stand-in for camera-pipe's ring buffer OnRemoveCallback: set when the frames the ring evicts are to be closed.
package core;

public final class OnRemoveCallback {
}
