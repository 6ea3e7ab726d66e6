// Stand-in for media3's ExoPlayer facade: the core it forwards to.
package engine;

public final class PlayerWrapper {
    public final PlayerCore core;

    public PlayerWrapper(PlayerCore core) {
        this.core = core;
    }
}
