// Stand-in for media3's Util: a is the device name.
package n2;

public final class f0_2 {
    public static final String a = android.os.Build.DEVICE;
}
