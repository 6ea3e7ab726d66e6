// Stand-in for the record plugin's recorder session: the recording session with its engine, config, state and peak level.
package audio;

import encoding.Encoder;

import recorder.RecordingSession;

import settings.Config;
import settings.RecordState;

import source.AudioSource;

public final class Session extends RecordingSession {
    public final AudioSource engine;
    public volatile Config config;
    public volatile RecordState state;
    public double maxAmplitude = -160.0;

    public Session(Recorder recorder, Config config) {
        super(new AudioSource(config), new Encoder(config.path), recorder);
        this.engine = audioSource;
        this.config = config;
    }
}
