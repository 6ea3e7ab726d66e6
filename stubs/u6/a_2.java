// Stand-in for a player event passed from a listener to a session.
package u6;

public final class a_2 {
}
