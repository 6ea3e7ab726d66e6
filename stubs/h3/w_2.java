// Stand-in for media3's MaskingMediaPeriod: a period X of a masking source, marked when released.
package h3;

public final class w_2 implements b0_2 {
    public final d0_2 X;
    public boolean released;

    public w_2(d0_2 id) {
        this.X = id;
    }
}
