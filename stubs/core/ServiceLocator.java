// Stand-in for CameraX's internal init state, in ordinal order.
package core;

public enum ServiceLocator {
    UNINITIALIZED, INITIALIZING, INITIALIZING_ERROR, INITIALIZED, SHUTDOWN
}
