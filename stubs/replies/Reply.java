// Stand-in for the Flutter engine's method result under another name: the same reply.
package replies;

public interface Reply extends tb.p_2 {
}
