// Stand-in for tink's shaded protobuf int list: a repeated int field.
package com.google.crypto.tink.shaded.protobuf;

public final class IntArrayList extends ProtobufList {
    public void addInt(int value) {
        add(value);
    }
}
