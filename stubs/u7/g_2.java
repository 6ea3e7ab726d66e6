// Stand-in for Play services' OnSuccessListener: told a task's result.
package u7;

public interface g_2 {
    void a(Object result);
}
