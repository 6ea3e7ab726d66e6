// Stand-in for tink's shaded protobuf schema: makes, fills from bytes and freezes messages of one type.
package com.google.crypto.tink.shaded.protobuf;

public interface Schema {
    Object newInstance();

    /** Makes the message immutable. */
    void makeImmutable(Object message);

    /** Merges the fields in bytes[start, end) into message. */
    void mergeFrom(Object message, byte[] bytes, int start, int end, Registers registers) throws InvalidProtocolBufferException;
}
