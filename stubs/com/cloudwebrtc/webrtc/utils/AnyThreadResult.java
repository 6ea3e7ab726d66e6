// Stand-in for flutter_webrtc's AnyThreadResult: a method result answered on the main thread.
package com.cloudwebrtc.webrtc.utils;

public final class AnyThreadResult {
    public final ub.q_2 result;

    public AnyThreadResult(ub.q_2 result) {
        this.result = result;
    }

    public static void deliverSuccess(AnyThreadResult target, Object value) {
        target.result.success(value);
    }
}
