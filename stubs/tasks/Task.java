// Stand-in for Play services' Task: the base type listeners receive.
package tasks;

public abstract class Task {
}
