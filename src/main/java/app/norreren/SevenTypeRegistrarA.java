package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fields.FieldProperties;

/**
 * Singleton encoder whose encode never returns normally; every call ends in an exception.
 */
public final class SevenTypeRegistrarA implements ValueEncoder {
    /**
     * Created before the static block below runs, because static initializers execute in source
     * order.
     */
    public static final SevenTypeRegistrarA INSTANCE = new SevenTypeRegistrarA();

    // Builds the field descriptors for tags 1 to 7.
    static {
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(1, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(2, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(3, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(4, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(5, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(6, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(7, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object objNext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (obj == null) {
            // A non-null objNext that is not an EncoderContext fails here with ClassCastException.
            EncoderContext objectEncoderContext = (EncoderContext) objNext;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
