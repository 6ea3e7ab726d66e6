// Stand-in for CameraX's future resolvers under one name; kind 15 finishes a CameraX shutdown on its executor.
package app.channel;

import app.camera.DispatchRunnable;
import concurrent.Completer;
import core.CameraRuntime;

public final class TaggedTask {
    public final Object target;

    public TaggedTask(Object target, int kind) {
        this.target = target;
    }

    /** Kind 15: DispatchRunnable kind 19 tears the runtime down, then completes the future. */
    public Object attach(Completer completer) {
        CameraRuntime runtime = (CameraRuntime) target;
        runtime.executor.execute(new DispatchRunnable(runtime, completer, 19));
        return "CameraX shutdownInternal";
    }
}
