// Stand-in for Firebase encoders' protobuf annotation value: one field's tag and encoding mode.
package app.norreren;

public final class FieldInfo implements MessageType {
    public final int tag;
    public final EncodingMode mode;

    public FieldInfo(int tag, EncodingMode mode) {
        this.tag = tag;
        this.mode = mode;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public EncodingMode intEncoding() {
        return mode;
    }
}
