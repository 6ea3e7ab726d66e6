// Stand-in for media3's ShuffleOrder: its DefaultShuffleOrder is a shuffle order over no items.
package androidx.media3.exoplayer.source;

public interface ShuffleOrder {
    final class DefaultShuffleOrder implements ShuffleOrder {
        public final int[] shuffled;

        public DefaultShuffleOrder() {
            this.shuffled = new int[0];
        }
    }
}
