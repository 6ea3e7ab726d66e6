// Stand-in for kotlin-stdlib's FunctionReference under another name.
package lang;

import kotlin.jvm.functions.Function0;

public abstract class FunctionReferenceBase extends zc.g_2 implements Function0 {
    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /** Invoking the reference: a supplier's value. */
    @Override
    public Object invoke() {
        return ((callbacks.Supplier) this).get();
    }
}
