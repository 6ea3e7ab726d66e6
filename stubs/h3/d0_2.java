// Stand-in for media3's MediaPeriodId: the uid of a period.
package h3;

public final class d0_2 {
    public final Object a;

    public d0_2(Object periodUid) {
        this.a = periodUid;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d0_2 && ((d0_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
