// Stand-in for an event sink adapter under one name; kind 10 passes events on to a channel's sink.
package app.camera;

import events.EventEmitter;

public final class TaggedAdapter implements EventEmitter {
    public final EventEmitter target;

    public TaggedAdapter(EventEmitter target, int kind) {
        this.target = target;
    }

    @Override
    public void success(Object event) {
        target.success(event);
    }
}
