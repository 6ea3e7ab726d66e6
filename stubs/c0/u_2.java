// Stand-in for kotlin-stdlib's FunctionReferenceImpl (two arguments): g calls the named method of owner on the bound receiver.
package c0;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class u_2 extends kotlin.jvm.internal.FunctionReferenceImpl implements yc.p_2 {
    public final Class ownerClass;
    public final int kind;

    public u_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.ownerClass = owner;
        this.kind = kind;
    }

    @Override
    public Object g(Object p0, Object p1) {
        for (Method method : ((Class<?>) ownerClass).getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(getName()) && types.length == 2
                    && (p0 == null || types[0].isInstance(p0)) && (p1 == null || types[1].isInstance(p1))) {
                try {
                    return method.invoke(getBoundReceiver(), p0, p1);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + getName() + " on " + ownerClass.getName());
    }
}
