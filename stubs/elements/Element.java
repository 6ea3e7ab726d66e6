// Stand-in for a context library's element: one part of a merged context.
package elements;

public interface Element {
}
