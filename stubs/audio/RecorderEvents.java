// Stand-in for the record plugin's recorder listeners: start and pause writers, and the stop guard.
package audio;

import listeners.Writer;

import replies.Guard;

import settings.Config;

public final class RecorderEvents {
    public final Object startListener = new Writer("record");
    public final Writer pauseListener = new Writer("pause");
    public final Object guard = new Guard();

    public void notifyPaused(Config config) {
        pauseListener.update(config);
    }
}
