// Stand-in for window-extensions' ConsumerAdapter handler: passes each accepted value of the type on to the callback.
package layout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import types.TypeRef;
import window.LayoutCallback;

public final class ConsumerInvocationHandler implements InvocationHandler {
    public final TypeRef type;
    public final LayoutCallback callback;

    public ConsumerInvocationHandler(TypeRef type, LayoutCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // A value of another type is dropped here, whereas the library's handler casts it
                // and throws ClassCastException.
                if (args != null && args.length == 1 && type.type.isInstance(args[0])) {
                    callback.onLayout(args[0]);
                }
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer(" + callback + ")";
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
