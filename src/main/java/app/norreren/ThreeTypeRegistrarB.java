package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

/**
 * Singleton encoder; encode always ends in an exception.
 */
public final class ThreeTypeRegistrarB implements ValueEncoder {
    /**
     * Assigned before the static block below runs.
     */
    public static final ThreeTypeRegistrarB INSTANCE = new ThreeTypeRegistrarB();

    // Builds the field descriptors for tags 1 to 3.
    static {
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(1, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(2, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(3, EncodingMode.DEFAULT)));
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
