// Stand-in for CameraX's output config: the key of one processed output surface.
package preview;

public class Key {
}
