/*
 * Singleton ValueEncoder whose class initializer builds six Protobuf field descriptors, numbered 1
 * through 6 in order, all in the default encoding mode, when the class is first loaded.
 */
package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

public final class SixFieldEncoder implements ValueEncoder {
    /**
     * Shared instance; the class has no per-instance state, so there is no need to construct
     * another.
     */
    public static final SixFieldEncoder INSTANCE = new SixFieldEncoder();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The tags run one after another from 1, with one descriptor per field.
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(1, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(2, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(3, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(4, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(5, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(6, EncodingMode.DEFAULT)));
    }
}
