// Stand-in for a release callback under a short name: frees what the holder keeps, given the failure if any.
package io.flutter.plugin.editing;

public interface a_2 {
    void release(Throwable error) throws Exception;
}
