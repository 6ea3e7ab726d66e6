// Stand-in for the record plugin's PCM reader: reads 16-bit samples from android.media.AudioRecord and tracks their level.
package source;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

import settings.Config;

public final class AudioSource {
    public final Config config;
    public AudioRecord record;
    public byte[] buffer;
    public volatile double amplitude = -160.0;

    public AudioSource(Config config) {
        this.config = config;
    }

    /** Starts the microphone and gives the config it really runs with. */
    public Config start() {
        if (record == null) {
            int mask = config.channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
            int size = AudioRecord.getMinBufferSize(config.rate, mask, config.format);
            if (size <= 0) throw new IllegalArgumentException("Unsupported audio config: " + config.rate + " Hz, " + config.channels + " channels");
            AudioRecord created = new AudioRecord(MediaRecorder.AudioSource.MIC, config.rate, mask, config.format, size * 2);
            if (created.getState() != AudioRecord.STATE_INITIALIZED) {
                created.release();
                throw new IllegalStateException("AudioRecord could not be initialized");
            }
            record = created;
            buffer = new byte[size];
        }
        record.startRecording();
        return new Config(config.path, record.getAudioFormat(), record.getSampleRate(), record.getChannelCount());
    }

    /** Bytes read since the last call; empty when nothing came. */
    public byte[] read() {
        int count = record.read(buffer, 0, buffer.length);
        if (count <= 0) return new byte[0];
        amplitude = levelOf(buffer, count);
        return Arrays.copyOf(buffer, count);
    }

    /** Peak of the last read in dBFS: full scale 32767 gives about 0, a peak of 16384 about -6, silence -160. */
    public static double levelOf(byte[] bytes, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((bytes[i] & 0xFF) | (bytes[i + 1] << 8)));
            if (sample > peak) peak = sample;
        }
        return peak == 0 ? -160.0 : 20 * Math.log10(peak / 32768.0);
    }

    public double getAmplitude() {
        return amplitude;
    }

    /** False when the microphone was not recording. */
    public boolean pause() {
        if (record == null || record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) return false;
        record.stop();
        return true;
    }

    public void release() {
        if (record == null) return;
        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
        record.release();
        record = null;
    }
}
