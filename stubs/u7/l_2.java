// Stand-in for Play services' TaskExecutors: a is the main-thread executor.
package u7;

public final class l_2 {
    public static final p0.f_2 a = new p0.f_2();
}
