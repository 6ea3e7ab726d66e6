// Stand-in for Flutter's EventChannel sink as the channel hands it out.
package events;

public interface ChannelEmitter extends EventEmitter {
}
