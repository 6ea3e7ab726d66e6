// Stand-in for Firebase encoders' object encoder context, under its second name.
package encoding;

public interface EncodingContext extends EncoderContext {
}
