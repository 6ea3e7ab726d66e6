// Stand-in for an unresolved library's core event: what a Dispatcher delivers.
package core;

public class CoreEvent {
}
