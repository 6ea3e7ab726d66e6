// Stand-in for tink's shaded protobuf decoder registers: the int, long and object a read leaves, and the nesting depth.
package com.google.crypto.tink.shaded.protobuf;

public final class d_2 {
    public int a;
    public long b;
    public Object c;
    public int d;
}
