package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fields.FieldProperties;

public final class SevenTypeRegistrarB implements ValueEncoder {
    public static final SevenTypeRegistrarB INSTANCE = new SevenTypeRegistrarB();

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
            EncoderContext objectEncoderContext = (EncoderContext) objNext;
            throw null;
        }
        throw new ClassCastException();
    }
}
