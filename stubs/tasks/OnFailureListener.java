// Stand-in for Play services' OnFailureListener: told a task's exception.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
