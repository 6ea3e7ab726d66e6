// Stand-in for the Flutter engine's event sink under another name: the same sink.
package ub;

public interface h_2 extends g_2 {
}
