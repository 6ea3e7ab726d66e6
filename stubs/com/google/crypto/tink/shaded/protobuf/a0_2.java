// Stand-in for tink's shaded protobuf int list: a repeated int field.
package com.google.crypto.tink.shaded.protobuf;

public final class a0_2 extends d0_2 {
    public void d(int value) {
        add(value);
    }
}
