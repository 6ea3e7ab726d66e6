// Stand-in for Play services' Task: the base type listeners receive.
package u7;

public abstract class j_2 {
}
