/*
 * Merges any number of elements into one: none gives an EmptyElement, one element is returned as
 * it is, and two or more are wrapped in a CompositeElement.
 */
package app.norreren;

import composite.CompositeElement;
import elements.Element;
import elements.EmptyElement;

import java.util.Arrays;
import java.util.List;

public abstract class ContextMerger {
    public static Element combine(Element... parts) {
        List list = Arrays.asList(parts);
        if (list.isEmpty()) {
            return new EmptyElement();
        }
        if (list.size() == 1) {
            return (Element) list.get(0);
        }
        return new CompositeElement(list);
    }
}
