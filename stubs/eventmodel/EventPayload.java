// Stand-in for the bundled libraries' event payload: the value handed to an EventConsumer.
package eventmodel;

public class EventPayload {
}
