/*
 * Singleton ValueEncoder whose class initializer builds three Protobuf field descriptors, tags 1,
 * 2 and 3, all in the default encoding mode, when the class is first loaded.
 */
package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

public final class TripleFieldEncoderB implements ValueEncoder {
    /**
     * Callers share this instance; the class keeps no per-instance state.
     */
    public static final TripleFieldEncoderB INSTANCE = new TripleFieldEncoderB();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(1, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(2, EncodingMode.DEFAULT)));
        FieldDescriptor.build(FieldDescriptor.of(Protobuf.class, new AtProtobuf(3, EncodingMode.DEFAULT)));
    }
}
