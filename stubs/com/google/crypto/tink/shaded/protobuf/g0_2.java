// Stand-in for tink's shaded protobuf InvalidProtocolBufferException: the wire-format errors a decoder throws.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public class g0_2 extends IOException {
    public g0_2(String message) {
        super(message);
    }

    public static g0_2 a() {
        return new g0_2("Protocol message contained an invalid tag (zero).");
    }

    public static g0_2 e() {
        return new g0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static g0_2 f() {
        return new g0_2("Failed to parse the message.");
    }

    public static g0_2 g() {
        return new g0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
