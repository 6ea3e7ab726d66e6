// Stand-in for an event consumer of the bundled libraries: takes one event payload.
package events;

public interface EventConsumer {
    void consume(eventmodel.EventPayload payload);
}
