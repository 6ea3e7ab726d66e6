// Stand-in for Play services' Task under another name: the u7.q_2 task it is.
package tasks;

public final class Task extends u7.q_2 {
}
