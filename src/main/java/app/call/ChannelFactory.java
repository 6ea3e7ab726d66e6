package app.call;

/** A step of the call controller that gives a value: see CallControllerFactory. */
public interface ChannelFactory extends yc.a_2 {
}
