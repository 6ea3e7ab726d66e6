// Stand-in for the Flutter engine's method channel under its short name.
package ub;

public class r_2 extends channels.NamedChannel {
    public r_2(f_2 messenger, String name) {
        super(messenger, name);
    }
}
