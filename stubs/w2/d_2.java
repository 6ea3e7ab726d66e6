// Stand-in for media3's DrmSessionEventListener.EventDispatcher.ListenerAndHandler: holds the listener a.
package w2;

public final class d_2 {
    public Object a;
}
