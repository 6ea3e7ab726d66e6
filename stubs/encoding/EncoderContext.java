// Stand-in for Firebase encoders' object encoder context: the sink an encoder writes fields to.
package encoding;

public interface EncoderContext {
}
