// Stand-in for mobile_scanner's CameraException: the camera could not be opened.
package scanner;

public class CameraException extends Exception {
}
