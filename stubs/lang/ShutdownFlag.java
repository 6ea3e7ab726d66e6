// Stand-in for kotlin-stdlib's Ref.BooleanRef under another name.
package lang;

public final class ShutdownFlag extends zc.m_2 {
}
