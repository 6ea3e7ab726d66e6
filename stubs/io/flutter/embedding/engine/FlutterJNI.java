// Stand-in for the Flutter engine's JNI bridge: remembers that the default font manager was prefetched.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean fontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
