// Stand-in for a player event listener: a receives one player event.
package x6;

public interface b_2 {
    void a(u6.a_2 event);
}
