// Stand-in for Firebase encoders' protobuf field annotation: the key a field's tag and encoding are registered under.
package encoding;

public interface Protobuf {
}
