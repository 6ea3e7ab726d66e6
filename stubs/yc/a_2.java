// Stand-in for kotlin-stdlib's Function0: a function value.
package yc;

public interface a_2 {
    Object b();
}
