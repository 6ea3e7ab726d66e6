// Stand-in for a release callback: frees what the holder keeps, given the failure if any.
package core;

public interface ReleaseCallback {
    void release(Throwable error) throws Exception;
}
