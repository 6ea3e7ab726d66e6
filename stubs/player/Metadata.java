// Stand-in for media3's Metadata: timed metadata entries.
package player;

public final class Metadata {
}
