// Stand-in for media3's ExoPlayer audio side: the context and the audio session state it keeps.
package player;

import android.content.Context;

import audio.SessionState;

public final class AudioPlayer {
    public final Context context;
    public final SessionState sessionState;

    public AudioPlayer(Context context, SessionState sessionState) {
        this.context = context;
        this.sessionState = sessionState;
    }
}
