// Stand-in for window-extensions' subscription: removes the same consumer proxy it added.
package layout;

import java.lang.reflect.Method;

public final class ListenerRegistration {
    public final Method remove;
    public final Object target;
    public final Object consumer;

    public ListenerRegistration(Method remove, Object target, Object consumer) {
        this.remove = remove;
        this.target = target;
        this.consumer = consumer;
    }

    public void unsubscribe() throws Exception {
        remove.invoke(target, consumer);
    }
}
