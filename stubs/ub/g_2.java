// Stand-in for the Flutter engine's event sink as a stream handler receives it.
package ub;

public interface g_2 {
    void success(Object event);

    void error(String code, String message, Object details);

    void endOfStream();
}
