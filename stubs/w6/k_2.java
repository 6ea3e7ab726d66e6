// Stand-in for a media session's controller callback: m receives one player event.
package w6;

public interface k_2 {
    void m(u6.a_2 event);
}
