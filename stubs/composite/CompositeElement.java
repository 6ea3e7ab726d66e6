// Stand-in for a context library's composite element: the merged parts as one element.
package composite;

import elements.Element;

import java.util.List;

public final class CompositeElement implements Element {
    public CompositeElement(List<Element> parts) {
    }
}
