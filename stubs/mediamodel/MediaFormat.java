// Stand-in for media3's Format under the media model name.
package mediamodel;

public class MediaFormat extends k2.p_2 {
}
