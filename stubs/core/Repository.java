// Stand-in for an unresolved library's repository: released when its owner goes.
package core;

public interface Repository {
    void release();
}
