// Stand-in for media3's MediaSourceList.MediaSourceHolder: a masking source, its uid, active period ids, first window index and removed flag.
package r2;

import java.util.ArrayList;

public final class v0_2 {
    public final h3.MaskingMediaSource a;
    public final Object b = new Object();
    public final ArrayList<h3.d0_2> c = new ArrayList<>();
    public int d;
    public boolean e;

    public v0_2(h3.MaskingMediaSource source) {
        this.a = source;
    }
}
