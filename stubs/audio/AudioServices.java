// Stand-in for media3's AudioManagerCompat: the AudioManager fetched once in the background.
package audio;

import android.media.AudioManager;

public final class AudioServices {
    public static volatile AudioManager audioManager;
}
