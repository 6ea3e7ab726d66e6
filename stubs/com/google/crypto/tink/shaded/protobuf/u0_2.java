// Stand-in for tink's shaded protobuf message schema: a schema whose messages keep every field as an unknown field.
package com.google.crypto.tink.shaded.protobuf;

import app.norreren.WireDecoder;

public final class u0_2 implements d1_2 {
    @Override
    public Object newInstance() {
        return g1_2.c();
    }

    @Override
    public void b(Object message) {
        ((g1_2) message).mutable = false;
    }

    @Override
    public void g(Object message, byte[] bytes, int start, int end, d_2 registers) throws g0_2 {
        if (D(message, bytes, start, end, 0, registers) != end) {
            throw g0_2.f();
        }
    }

    /** Reads fields until limit, or up to and past endGroupTag when it is not 0. */
    public int D(Object message, byte[] bytes, int position, int limit, int endGroupTag, d_2 registers) throws g0_2 {
        while (position < limit) {
            int afterTag = WireDecoder.readVarint32(bytes, position, registers);
            int tag = registers.a;
            if (endGroupTag != 0 && tag == endGroupTag) {
                return afterTag;
            }
            position = WireDecoder.skipField(tag, bytes, afterTag, limit, (g1_2) message, registers);
        }
        if (position > limit || endGroupTag != 0) {
            throw g0_2.f();
        }
        return position;
    }
}
