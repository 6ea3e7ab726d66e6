// Stand-in for flutter_webrtc's AnyThreadSink: an event sink fed on the main thread.
package com.cloudwebrtc.webrtc.utils;

import events.EventSink;

public final class AnyThreadSink {
    public final EventSink sink;

    public AnyThreadSink(EventSink sink) {
        this.sink = sink;
    }

    public static void deliverSuccess(AnyThreadSink target, Object event) {
        target.sink.success(event);
    }
}
