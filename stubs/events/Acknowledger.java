// Stand-in for kotlin-stdlib's Function0 as an acknowledgement callback.
package events;

public interface Acknowledger extends yc.a_2 {
}
