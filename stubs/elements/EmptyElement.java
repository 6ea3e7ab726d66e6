// Stand-in for a context library's empty element: what merging no parts gives.
package elements;

public final class EmptyElement implements Element {
}
