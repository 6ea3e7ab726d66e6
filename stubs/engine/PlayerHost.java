// Stand-in for media3's player controller handed to a listener bridge.
package engine;

public class PlayerHost {
}
