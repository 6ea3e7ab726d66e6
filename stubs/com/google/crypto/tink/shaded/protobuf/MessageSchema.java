// Stand-in for tink's shaded protobuf message schema: a schema whose messages keep every field as an unknown field.
package com.google.crypto.tink.shaded.protobuf;

import app.norreren.WireDecoder;

public final class MessageSchema implements Schema {
    @Override
    public Object newInstance() {
        return UnknownFieldSetLite.newInstance();
    }

    @Override
    public void makeImmutable(Object message) {
        ((UnknownFieldSetLite) message).mutable = false;
    }

    @Override
    public void mergeFrom(Object message, byte[] bytes, int start, int end, Registers registers) throws InvalidProtocolBufferException {
        if (parseMessage(message, bytes, start, end, 0, registers) != end) {
            throw InvalidProtocolBufferException.parseFailure();
        }
    }

    /** Reads fields until limit, or up to and past endGroupTag when it is not 0. */
    public int parseMessage(Object message, byte[] bytes, int position, int limit, int endGroupTag, Registers registers) throws InvalidProtocolBufferException {
        while (position < limit) {
            int afterTag = WireDecoder.readVarint32(bytes, position, registers);
            int tag = registers.int1;
            if (endGroupTag != 0 && tag == endGroupTag) {
                return afterTag;
            }
            position = WireDecoder.skipField(tag, bytes, afterTag, limit, (UnknownFieldSetLite) message, registers);
        }
        if (position > limit || endGroupTag != 0) {
            throw InvalidProtocolBufferException.parseFailure();
        }
        return position;
    }
}
