// Stand-in for a media session controller key: identifies one controller, by reference, in the host's session map.
package media;

public final class ControllerKey {
}
