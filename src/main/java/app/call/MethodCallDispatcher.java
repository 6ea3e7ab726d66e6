package app.call;

import id.briladex.hrd.MainActivity;

import java.io.IOException;

/**
 * Kind 0 routes method calls to MainActivity's Android-audio handler. Any other kind routes them
 * to the install-sources handler.
 */
public final class MethodCallDispatcher implements ub.p_2 {
    public final int kind;
    public final MainActivity activity;

    public MethodCallDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(ub.o methodCall, ub.q_2 result) throws IOException {
      switch (kind) {
        case 0:
            MainActivity.handleCallMethod(activity, methodCall, (results.MethodResult) result);
            return;
        default:
            MainActivity.handleInstallerMethod(activity, methodCall, (results.MethodResult) result);
            return;
      }
    }
}
