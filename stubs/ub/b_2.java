// Stand-in for the Flutter engine's reply callback of a basic (pigeon) channel: the Dart side's answer.
package ub;

public interface b_2 {
    void e(Object reply);
}
