// Stand-in for the Flutter engine's message handler of a basic (pigeon) channel: one message, one reply.
package ub;

public interface c_2 {
    void c(Object message, r2.r_2 reply);
}
