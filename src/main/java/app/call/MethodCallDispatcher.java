/*
 * Routes Flutter method-channel calls by kind to one of two static MainActivity handlers: kind 0
 * goes to the call handler, and any other value goes to the installer handler.
 */
package app.call;

import id.briladex.hrd.MainActivity;

import java.io.IOException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallDispatcher implements MethodChannel.MethodCallHandler {
    /**
     * Fixed at construction. Any value other than 0 selects the installer handler.
     */
    public final int kind;
    public final MainActivity activity;

    public MethodCallDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) throws IOException {
      switch (kind) {
        case 0:
            MainActivity.handleCallMethod(activity, methodCall, result);
            return;
        default:
            MainActivity.handleInstallerMethod(activity, methodCall, result);
            return;
      }
    }
}
