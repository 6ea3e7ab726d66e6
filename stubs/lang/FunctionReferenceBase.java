// Stand-in for kotlin-stdlib's FunctionReference under another name.
package lang;

public abstract class FunctionReferenceBase extends zc.g_2 implements yc.a_2 {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** Invoking the reference: a supplier's value. */
    @Override
    public Object b() {
        return ((callbacks.Supplier) this).get();
    }
}
