// Stand-in for Firebase encoders' EncodingException: a value no encoder could write.
package encoding;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
