// Stand-in for window-extensions' subscription: made for the consumer proxy it added.
package layout;

import java.lang.reflect.Method;

public final class ListenerRegistration {
    public ListenerRegistration(Method remove, Object target, Object consumer) {
    }
}
