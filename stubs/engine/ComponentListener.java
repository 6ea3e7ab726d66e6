// Stand-in for media3's ExoPlayerImpl component listener: the player its video and audio callbacks update.
package engine;

public final class ComponentListener {
    public final PlayerWrapper player;

    public ComponentListener(PlayerWrapper player) {
        this.player = player;
    }
}
