// Stand-in for media3's LoadEventInfo: what a load event is about.
package h3;

public final class v_2 {
}
