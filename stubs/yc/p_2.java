// Stand-in for kotlin-stdlib's Function2: a function value.
package yc;

public interface p_2 {
    Object g(Object p0, Object p1);
}
