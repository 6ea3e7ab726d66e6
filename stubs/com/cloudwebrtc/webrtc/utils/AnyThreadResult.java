// Stand-in for flutter_webrtc's AnyThreadResult: a method result answered on the main thread.
package com.cloudwebrtc.webrtc.utils;

import io.flutter.plugin.common.MethodChannel;

public final class AnyThreadResult {
    public final MethodChannel.Result result;

    public AnyThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    public static void deliverSuccess(AnyThreadResult target, Object value) {
        target.result.success(value);
    }
}
