// Stand-in for tink's shaded protobuf ByteString: an immutable copy of some bytes.
package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

public final class i {
    public static final i Y = new i(new byte[0]);

    public final byte[] bytes;

    private i(byte[] bytes) {
        this.bytes = bytes;
    }

    public static i e(byte[] source, int offset, int length) {
        return new i(Arrays.copyOfRange(source, offset, offset + length));
    }
}
