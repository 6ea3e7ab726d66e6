// Stand-in for tink's shaded protobuf schema: makes, fills from bytes and freezes messages of one type.
package com.google.crypto.tink.shaded.protobuf;

public interface d1_2 {
    Object newInstance();

    /** Makes the message immutable. */
    void b(Object message);

    /** Merges the fields in bytes[start, end) into message. */
    void g(Object message, byte[] bytes, int start, int end, d_2 registers) throws g0_2;
}
