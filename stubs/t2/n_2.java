// Stand-in for media3's AudioRendererEventListener dispatch of "audio position advancing": passes the time to the listener.
package t2;

public final class n_2 implements Runnable {
    public final n3.f0_2 a;
    public final long b;

    public n_2(n3.f0_2 dispatcher, long playoutStartSystemTimeMs) {
        this.a = dispatcher;
        this.b = playoutStartSystemTimeMs;
    }

    @Override
    public void run() {
        if (a.b != null) {
            a.b.accept(b);
        }
    }
}
