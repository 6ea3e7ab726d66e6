package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import fields.FieldProperties;

/**
 * Singleton encoder whose encode always throws.
 */
public final class TwoTypeRegistrarC implements ValueEncoder {
    /**
     * Assigned before the static block runs.
     */
    public static final TwoTypeRegistrarC INSTANCE = new TwoTypeRegistrarC();

    // Builds the field descriptors for tags 1 and 2.
    static {
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(1, EncodingMode.DEFAULT)));
        FieldProperties.build(FieldProperties.of(MessageType.class, new FieldInfo(2, EncodingMode.DEFAULT)));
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
