/*
 * Singleton ValueEncoder whose class initializer builds one Protobuf field descriptor, tag 1 in
 * the default encoding mode, when the class is first loaded.
 */
package app.norreren;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import encoding.FieldDescriptor;
import encoding.AtProtobuf;
import encoding.Protobuf;

public final class SingleFieldEncoder implements ValueEncoder {
    /**
     * Callers share this one instance; the class has no fields of its own.
     */
    public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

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
    }
}
