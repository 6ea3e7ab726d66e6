// Stand-in for Play services' OnCompleteListener: told when a task completes, whatever the outcome.
package u7;

public interface e_2 {
    void onComplete(j_2 task);
}
