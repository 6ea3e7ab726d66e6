// Stand-in for media3's SampleStream preparation: readies the source before reads.
package media;

public interface SampleSource {
    void prepare();
}
