package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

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
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(1, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(2, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(3, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(4, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(5, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(6, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(7, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (value == null) {
            // A non-null context that is not an EncoderContext fails here with ClassCastException.
            EncoderContext encoderContext = (EncoderContext) context;
            // Throwing null raises a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}
