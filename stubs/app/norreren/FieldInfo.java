// Stand-in for Firebase encoders' protobuf annotation value: made from one field's tag and encoding mode.
package app.norreren;

public final class FieldInfo implements MessageType {
    public FieldInfo(int tag, EncodingMode mode) {
    }
}
