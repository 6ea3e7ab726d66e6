// Stand-in for the webview plugin's pigeon error: a failed call's error with its message.
package webview;

public class PigeonError extends RuntimeException {
    public PigeonError(String code, String message, Object details) {
        super(message);
    }
}
