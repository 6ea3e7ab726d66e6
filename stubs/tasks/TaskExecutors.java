// Stand-in for Play services' TaskExecutors: MAIN_THREAD is the main-thread executor.
package tasks;

public final class TaskExecutors {
    public static final tasks.MainThreadExecutor MAIN_THREAD = new tasks.MainThreadExecutor();
}
