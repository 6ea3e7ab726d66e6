// Stand-in for the webview plugin's pigeon error: a code, message and details from a failed call.
package webview;

public class PigeonError extends RuntimeException {
    public final String code;
    public final Object details;

    public PigeonError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
