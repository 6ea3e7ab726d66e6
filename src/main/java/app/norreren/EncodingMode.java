/*
 * Lists three modes that can be passed with each field tag to AtProtobuf.
 */
package app.norreren;

public enum EncodingMode {
    DEFAULT,
    SIGNED,
    FIXED;
}
