// Stand-in for a merged library runnable: kind 16 forwards a player event to the handler's session.
package media;

public final class PlayerEventTask implements Runnable {
    public final int kind;
    public final Object handler;
    public final Object event;

    public PlayerEventTask(int kind, Object handler, Object event, boolean c) {
        this.kind = kind;
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        if (kind == 16) {
            ((media.playback.MediaChannelHandler) handler).forwardToSession((PlayerEvent) event);
        }
    }
}
