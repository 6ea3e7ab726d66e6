// Stand-in for mobile_scanner's NoCameraException: there is no camera.
package scanner;

public class NoCameraException extends Exception {
}
