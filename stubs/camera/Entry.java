// Stand-in for CameraX's CameraInfo: a camera's id and its camera-state LiveData.
package camera;

import androidx.lifecycle.LiveData;

public class Entry {
    public final String id;
    public final LiveData stateData = new LiveData();

    public Entry(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public LiveData getStateData() {
        return stateData;
    }
}
