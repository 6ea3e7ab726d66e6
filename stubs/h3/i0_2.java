// Stand-in for media3's EventDispatcher.ListenerAndHandler: a listener b and the handler a its events post on.
package h3;

public final class i0_2 {
    public android.os.Handler a;
    public Object b;
}
