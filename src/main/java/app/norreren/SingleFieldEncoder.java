package app.norreren;

import encoding.EncodingContext;
import encoding.ValueEncoder;
import support.FieldProperties;

/**
 * Every call to encode throws, so no value is ever written.
 */
public final class SingleFieldEncoder implements ValueEncoder {
    public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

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
        // Runs once at class initialization, for field number 1 only.
        Class<MessageType> cls = MessageType.class;
        EncodingMode encodingMode = EncodingMode.DEFAULT;
        FieldProperties.freeze(FieldProperties.of(cls, new FieldInfo(1, encodingMode)));
    }
}
