// Stand-in for a context library's composite element: holds the merged parts in order.
package composite;

import elements.Element;

import java.util.List;

public final class CompositeElement implements Element {
    public final List<Element> parts;

    public CompositeElement(List<Element> parts) {
        this.parts = parts;
    }
}
