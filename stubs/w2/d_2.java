// Stand-in for media3's DrmSessionEventListener.EventDispatcher.ListenerAndHandler: a listener b and the handler a its events post on.
package w2;

public final class d_2 {
    public android.os.Handler a;
    public Object b;
}
