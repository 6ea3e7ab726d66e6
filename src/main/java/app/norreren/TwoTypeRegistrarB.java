package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

/**
 * Singleton encoder whose encode always throws.
 */
public final class TwoTypeRegistrarB implements ValueEncoder {
    /**
     * Assigned before the static block runs.
     */
    public static final TwoTypeRegistrarB INSTANCE = new TwoTypeRegistrarB();

    // Builds the field descriptors for tags 1 and 2.
    static {
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(1, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(2, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // A non-EncoderContext context fails here with ClassCastException first.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
