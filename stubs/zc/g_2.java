// Stand-in for kotlin-stdlib's FunctionReference: a callable reference, Y its bound receiver.
package zc;

public abstract class g_2 {
    public final Object Y;

    public g_2(int arity, Class owner, String name, String signature, int flags) {
        this(arity, null, owner, name, signature, flags, 0);
    }

    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra) {
        this.Y = receiver;
    }
}
