// Stand-in for a merged library runnable: kind 16 forwards a player event to the handler's session.
package q0;

public final class e_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public e_2(int kind, Object a, Object b, boolean c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((media.playback.MediaChannelHandler) a).forwardToSession((u6.a_2) b);
        }
    }
}
