// Stand-in for media3's MediaLoadData: the data a load event carries.
package e3;

public final class g_2 {
}
