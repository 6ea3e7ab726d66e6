// Stand-in for CameraX's listener registration entry: the listener that added it.
package impl;

public final class ListenerEntry {
    public Object listener;
}
