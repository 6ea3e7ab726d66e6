// Stand-in for the Flutter engine's method call handler: answers calls on one channel.
package ub;

public interface p_2 {
    void onMethodCall(o call, q_2 result) throws Exception;
}
