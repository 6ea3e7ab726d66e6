package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

/**
 * Singleton encoder whose encode always throws.
 */
public final class OneTypeRegistrar implements ValueEncoder {
    /**
     * Assigned before the static block runs.
     */
    public static final OneTypeRegistrar INSTANCE = new OneTypeRegistrar();

    // Builds the field descriptor for tag 1.
    static {
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(1, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // A non-EncoderContext context fails here with ClassCastException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
