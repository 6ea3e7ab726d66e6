// Stand-in for media3's ShuffleOrder.DefaultShuffleOrder: a shuffle order over no items.
package media.playback;

public final class h1_2 {
    public final int[] shuffled;

    public h1_2() {
        this.shuffled = new int[0];
    }
}
