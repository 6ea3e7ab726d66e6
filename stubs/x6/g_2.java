// Stand-in for a state flow of whether a listener is enabled.
package x6;

public final class g_2 {
}
