// Stand-in for an async call's holder: the listener told the results or the error.
package camera;

import java.util.List;

public class Holder {
    public interface Listener {
        void onSuccess(List results);

        void onError(Throwable error);
    }

    public final Listener listener;

    public Holder(Listener listener) {
        this.listener = listener;
    }
}
