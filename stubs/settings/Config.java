// Stand-in for the record plugin's record config: output path, PCM encoding, sample rate and channel count.
package settings;

public final class Config {
    public final String path;
    public final int format;
    public final int rate;
    public final int channels;

    public Config(String path, int format, int rate, int channels) {
        this.path = path;
        this.format = format;
        this.rate = rate;
        this.channels = channels;
    }
}
