// Stand-in for media3's ExoPlayerImpl component listener: the player its video and audio callbacks update.
package app.dispatch2;

public final class PlayerListenerBridge {
    public final engine.PlayerWrapper player;

    public PlayerListenerBridge(engine.PlayerWrapper player) {
        this.player = player;
    }
}
