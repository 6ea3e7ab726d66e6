// Stand-in for mobile_scanner's plugin handler: holds the scanner it drives.
package eb;

public final class y_2 {
    public s_2 l0_3;

    public y_2(s_2 scanner) {
        this.l0_3 = scanner;
    }
}
