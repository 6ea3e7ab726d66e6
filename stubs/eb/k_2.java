// Stand-in for mobile_scanner's surface-result listener: kind 0 (the only one used) releases the surface once the camera is done with it.
package eb;

import android.view.Surface;
import java.util.function.Consumer;

public final class k_2 implements Consumer<Object> {
    public final Object target;

    public k_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        ((Surface) target).release();
    }
}
