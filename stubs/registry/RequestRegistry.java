// Stand-in for camera-pipe's capture request list; the list is its own lock.
package registry;

import java.util.ArrayList;

public final class RequestRegistry {
    public final ArrayList requests = new ArrayList();
}
