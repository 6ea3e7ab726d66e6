package app.norreren;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import support.FieldProperties;

/**
 * Every call to encode throws, so no value is ever written.
 */
public final class PairFieldEncoderA implements ValueEncoder {
    public static final PairFieldEncoderA INSTANCE = new PairFieldEncoderA();

    @Override
    public final void encode(Object value, Object context) {
        // Null reaches throw null (NullPointerException); anything else raises ClassCastException.
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once at class initialization, for field numbers 1 and 2, both DEFAULT.
        Class<MessageType> cls = MessageType.class;
        EncodingMode encodingMode = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls, new FieldInfo(1, encodingMode)));
        Class<MessageType> cls2 = MessageType.class;
        EncodingMode encodingMode2 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls2, new FieldInfo(2, encodingMode2)));
    }
}
