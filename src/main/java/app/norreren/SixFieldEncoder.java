package app.norreren;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import support.FieldProperties;

/**
 * Every call to encode throws, so no value is ever written.
 */
public final class SixFieldEncoder implements ValueEncoder {
    public static final SixFieldEncoder INSTANCE = new SixFieldEncoder();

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
        // Runs once, when the class is first initialized, including through INSTANCE. It freezes
        // properties for field numbers 1 to 6 in order, each in DEFAULT mode.
        Class<MessageType> cls = MessageType.class;
        EncodingMode encodingMode = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls, new FieldInfo(1, encodingMode)));
        Class<MessageType> cls2 = MessageType.class;
        EncodingMode encodingMode2 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls2, new FieldInfo(2, encodingMode2)));
        Class<MessageType> cls3 = MessageType.class;
        EncodingMode encodingMode3 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls3, new FieldInfo(3, encodingMode3)));
        Class<MessageType> cls4 = MessageType.class;
        EncodingMode encodingMode4 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls4, new FieldInfo(4, encodingMode4)));
        Class<MessageType> cls5 = MessageType.class;
        EncodingMode encodingMode5 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls5, new FieldInfo(5, encodingMode5)));
        Class<MessageType> cls6 = MessageType.class;
        EncodingMode encodingMode6 = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls6, new FieldInfo(6, encodingMode6)));
    }
}
