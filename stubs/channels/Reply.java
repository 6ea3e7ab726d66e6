// Stand-in for the Flutter engine's method result under another name: the same reply.
package channels;

public interface Reply extends tb.p_2 {
}
