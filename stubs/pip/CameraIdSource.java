// Stand-in for camera-pipe's camera-id flow source: whether it collects and the job collecting.
package pip;

import kotlinx.coroutines.Job;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraIdSource {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public Job collectJob;
}
