// Stand-in for mobile_scanner's NoCamera exception: no camera is bound.
package eb;

public final class f0_2 extends Exception {
}
