// Stand-in for tink's shaded protobuf list: the repeated-field list a decoder appends to.
package com.google.crypto.tink.shaded.protobuf;

import java.util.ArrayList;

public class ProtobufList extends ArrayList<Object> {
}
