// Stand-in for CameraX's surface processor under another name.
package capture;

public class SessionHost extends preview.Host {
    public SessionHost(Delegate delegate) {
        super(delegate);
    }
}
