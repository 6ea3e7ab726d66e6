package app.norreren;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import support.FieldProperties;

/**
 * Every call to encode throws, so no value is ever written.
 */
public final class TripleFieldEncoderA implements ValueEncoder {
    public static final TripleFieldEncoderA INSTANCE = new TripleFieldEncoderA();

    @Override
    public final void encode(Object value, Object context) {
        // A null value reaches throw null, which raises NullPointerException; any other value
        // raises ClassCastException.
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once at class initialization and freezes DEFAULT-mode properties for field numbers
        // 1, 2 and 3.
        Class<MessageType> cls = MessageType.class;
        EncodingMode encodingMode = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls, new FieldInfo(1, encodingMode)));
        Class<MessageType> cls2 = MessageType.class;
        EncodingMode encodingMode2 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls2, new FieldInfo(2, encodingMode2)));
        Class<MessageType> cls3 = MessageType.class;
        EncodingMode encodingMode3 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls3, new FieldInfo(3, encodingMode3)));
    }
}
