// Stand-in for camera-pipe's capture request entry: persistent (repeating) requests stay registered.
package capture;

public final class PendingRequest {
    public boolean persistent;
}
