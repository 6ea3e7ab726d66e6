// Stand-in for camera-pipe's camera session holder: the device it uses, released once under its lock.
package session;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionHolder {
    public static final class Config {
        public final AtomicReference<Object> deviceRef = new AtomicReference<>();
    }

    public final Object lock = new Object();
    public final Config config = new Config();
    public boolean closed;
}
