// Stand-in for media3's WakeLockManager release task: the holder of the wake lock to release.
package player;

public final class WakeLockTask {
    public final holder.ValueHolder holder;

    public WakeLockTask(holder.ValueHolder holder) {
        this.holder = holder;
    }
}
