// Stand-in for a holder the libraries share: Y carries the held object (a JSON encoder's config, a pigeon registrar's instance manager).
package a0;

public final class e_2 {
    public final Object Y;

    public e_2(Object held) {
        this.Y = held;
    }
}
