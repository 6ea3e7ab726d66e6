// Stand-in for a media session controller key: identifies one controller, by reference, in the host's session map.
package w6;

public final class b_2 {
}
