// Stand-in for media3's SampleStream: a renderer's source of samples.
package h3;

public interface e1_2 {
    boolean f();

    void a();

    // Reads a format or a sample; returns -5 (format read), -4 (buffer read) or -3 (nothing read).
    int j(r2.r_2 formatHolder, q2.e_2 buffer, int readFlags);

    int i(long positionUs);
}
