// Stand-in for kotlin-stdlib's Function1 under another name: a function of one value.
package callbacks;

public interface Predicate extends yc.l_2 {
}
