// Stand-in for Firebase encoders' protobuf annotation value: made from one field's tag and encoding mode.
package encoding;

import app.norreren.EncodingMode;

public final class AtProtobuf implements Protobuf {
    public AtProtobuf(int tag, EncodingMode mode) {
    }
}
