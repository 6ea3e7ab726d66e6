// Stand-in for camera-pipe's camera device handle: closes the opened device once.
package device;

public final class DeviceHandle {
    public final AutoCloseable device;
    public boolean released;

    public DeviceHandle(AutoCloseable device) {
        this.device = device;
    }

    public void release() {
        if (released) return;
        released = true;
        try {
            if (device != null) device.close();
        } catch (Exception e) {
            // A device that fails to close is gone either way.
        }
    }
}
