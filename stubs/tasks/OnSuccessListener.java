// Stand-in for Play services' OnSuccessListener: told a task's result.
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
