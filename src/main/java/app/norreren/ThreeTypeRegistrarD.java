package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fields.FieldProperties;

public final class ThreeTypeRegistrarD implements ValueEncoder {
    public static final ThreeTypeRegistrarD INSTANCE = new ThreeTypeRegistrarD();

    // Builds the field descriptors for tags 1 to 3.
    static {
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(1, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(2, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(3, EncodingMode.DEFAULT)));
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
