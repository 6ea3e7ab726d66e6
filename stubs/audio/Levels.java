// Stand-in for the record plugin's amplitude pair: the current and the highest level in dBFS.
package audio;

public final class Levels {
    public final double current;
    public final double max;

    public Levels(double current, double max) {
        this.current = current;
        this.max = max;
    }
}
