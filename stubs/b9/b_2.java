// Stand-in for Firebase encoders' EncodingException: a value no encoder could write.
package b9;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
