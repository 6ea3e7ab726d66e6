// Stand-in for the Flutter engine's method result: the reply to one method call.
package ub;

public interface q_2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
