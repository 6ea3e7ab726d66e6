// Stand-in for CameraX's surface processor: a closed flag and the GL delegate that takes requests.
package preview;

import requests.Request;

public class Host {
    public interface Delegate {
        void submit(Request request);
    }

    public volatile boolean closed;
    public final Delegate delegate;

    public Host(Delegate delegate) {
        this.delegate = delegate;
    }
}
