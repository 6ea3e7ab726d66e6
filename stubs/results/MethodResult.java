// Stand-in for the Flutter engine's method result under another name: the same reply.
package results;

public interface MethodResult extends tb.p_2 {
}
