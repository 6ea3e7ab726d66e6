// Stand-in for the Flutter engine's method result under another name: the same reply.
package tb;

public interface p_2 extends ub.q_2 {
}
