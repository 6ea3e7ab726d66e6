// Stand-in for a shipped library's owner of stream entries, released when its lifecycle ends.
package lifecycle;

import maps.EntryMap;

public final class EntryOwner {
    public Object entries = new EntryMap();
}
