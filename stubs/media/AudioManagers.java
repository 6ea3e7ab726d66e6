// Stand-in for media3's AudioManagerCompat: the system AudioManager of a context, and the one fetched once in the background.
package media;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagers {
    public static volatile AudioManager audioManager;

    public static AudioManager get(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
