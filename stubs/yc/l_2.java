// Stand-in for kotlin-stdlib's Function1: a function value.
package yc;

public interface l_2 {
    Object a(Object p0);
}
