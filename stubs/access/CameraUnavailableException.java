// Stand-in for CameraX's CameraUnavailableException: the camera could not be reached.
package access;

public class CameraUnavailableException extends Exception {
    public CameraUnavailableException(String message) {
        super(message);
    }
}
