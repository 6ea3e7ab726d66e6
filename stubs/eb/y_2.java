// Stand-in for mobile_scanner's plugin handler: holds the scanner it drives.
package eb;

public final class y_2 {
    public s_2 l0_3;
}
