// Stand-in for a Kotlin lazy initializer lambda bound to its holder: makes the holder's registry on first use.
package init;

import app.camera.TaggedHolder;
import java.util.concurrent.ConcurrentHashMap;

public final class HolderInitializer implements yc.a_2 {
    public HolderInitializer(TaggedHolder owner) {
    }

    @Override
    public Object b() {
        return new ConcurrentHashMap();
    }
}
