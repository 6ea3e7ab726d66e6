// Stand-in for kotlin-stdlib's synchronized Lazy under another name.
package lang;

public class LazyHolder extends lazy.LazyHolder {
    public LazyHolder(yc.a_2 initializer) {
        super(initializer);
    }
}
