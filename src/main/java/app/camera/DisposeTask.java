package app.camera;

import app.picker.FilePickerSession;

/**
 * Releases something on the thread it is queued on. Kind 18 disposes a FilePickerSession: queued
 * on the session's own executor, it runs after every PickerTask queued before it. Other kinds run
 * the target as a plain Runnable (TaskRunnable kind 20 runs one and then counts its latch down).
 */
public class DisposeTask implements Runnable {
    public final Object target;
    public final int kind;

    public DisposeTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 18:
                ((FilePickerSession) this.target).dispose();
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
