// Stand-in for Play services' OnFailureListener: told a task's exception.
package u7;

public interface f_2 {
    void onFailure(Exception e);
}
