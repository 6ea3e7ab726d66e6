// Stand-in for media3's audio session id update: tells the session's listeners the new id on the player thread.
package util;

import audio.SessionState;

import java.util.function.IntConsumer;

public final class SessionUpdate implements Runnable {
    public final SessionState state;
    public final Integer sessionId;

    public SessionUpdate(SessionState state, Integer sessionId, int kind) {
        this.state = state;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        for (IntConsumer listener : state.listeners) listener.accept(sessionId);
    }
}
