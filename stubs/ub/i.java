// Stand-in for the Flutter engine's event stream handler: told when the Dart side listens and cancels.
package ub;

public interface i {
    void onListen(Object arguments, g_2 events);

    void onCancel(Object arguments);
}
