// Stand-in for tink's shaded protobuf decoder registers: the int, long and object a read leaves, and the nesting depth.
package com.google.crypto.tink.shaded.protobuf;

public final class Registers {
    public int int1;
    public long long1;
    public Object object1;
    public int recursionDepth;
}
