// Stand-in for Firebase encoders' object encoder: writes one value's fields to an encoder context.
package encoding;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
