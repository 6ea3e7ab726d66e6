// Stand-in for media3's DefaultAudioSink: j is its current configuration, n its listener (whose Y is the renderer).
package t2;

import io.flutter.embedding.engine.dart.DartMessenger;

public final class h0_2 {
    public Object j;
    public DartMessenger n;
}
