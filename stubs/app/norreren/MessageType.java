// Stand-in for Firebase encoders' protobuf field annotation: a field's tag and integer encoding.
package app.norreren;

public interface MessageType {
    int tag();

    EncodingMode intEncoding();
}
