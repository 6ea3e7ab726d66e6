// Stand-in for kotlin-stdlib's Function3: a function value.
package yc;

public interface q_2 {
    Object d(Object p0, Object p1, Object p2);
}
