// Stand-in for kotlin-stdlib's Function0 under another name: a function of no value.
package steps;

public interface Step extends yc.a_2 {
}
