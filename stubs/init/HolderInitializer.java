// Stand-in for a Kotlin lazy initializer lambda bound to its holder: makes the holder's registry on first use.
package init;

import app.camera.TaggedHolder;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function0;

public final class HolderInitializer implements Function0 {
    public HolderInitializer(TaggedHolder owner) {
    }

    @Override
    public Object invoke() {
        return new ConcurrentHashMap();
    }
}
