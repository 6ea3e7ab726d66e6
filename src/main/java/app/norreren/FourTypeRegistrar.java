package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fields.FieldProperties;

/**
 * Singleton encoder; encode always ends in an exception and never writes anything.
 */
public final class FourTypeRegistrar implements ValueEncoder {
    /**
     * Assigned before the static block below runs.
     */
    public static final FourTypeRegistrar INSTANCE = new FourTypeRegistrar();

    // Builds the field descriptors for tags 1 to 4.
    static {
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(1, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(2, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(3, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(4, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object objNext) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (obj == null) {
            // A non-EncoderContext objNext fails here with ClassCastException first.
            EncoderContext objectEncoderContext = (EncoderContext) objNext;
            throw null;
        }
        throw new ClassCastException();
    }
}
