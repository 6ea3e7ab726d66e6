// Stand-in for kotlin-stdlib's Ref.IntRef under its short name.
package zc;

public final class n_2 extends util.ValueRef {
}
