// Stand-in for a shipped library's map of stream entries by key.
package maps;

import java.util.HashMap;

import streams.StreamEntry;

public final class EntryMap extends HashMap<Object, StreamEntry> {
}
