// Stand-in for a queued job of the bundled libraries: run when its TaskQueue drains.
package queue;

public interface QueuedItem extends Runnable {
}
