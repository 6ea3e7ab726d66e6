// Stand-in for kotlin-stdlib's Ref.BooleanRef: a flag a callback can set once.
package zc;

public class m_2 {
    public boolean done;
}
