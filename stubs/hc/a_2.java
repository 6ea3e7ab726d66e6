// Stand-in for the webview pigeon's FlutterError: code, message and details of a failed call.
package hc;

public final class a_2 extends RuntimeException {
    public final String X;
    public final String Y;
    public final Object Z;

    public a_2(String code, String message, String details) {
        super(message);
        this.X = code;
        this.Y = message;
        this.Z = details;
    }
}
