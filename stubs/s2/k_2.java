// Stand-in for media3's PlayerId: identifies the player a source is prepared for.
package s2;

public final class k_2 {
}
