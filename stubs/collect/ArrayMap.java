// Stand-in for Guava's RegularImmutableMap: a fixed map over alternating keys and values, in order.
package collect;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public final class ArrayMap extends AbstractMap<Object, Object> {
    /** The keys in order; unmodifiableIterator walks them. */
    public static final class KeySet extends AbstractSet<Object> {
        final Object[] keys;

        KeySet(Object[] keys) {
            this.keys = keys;
        }

        public UnmodifiableIterator<Object> unmodifiableIterator() {
            return Iterators.forArray(keys);
        }

        @Override
        public Iterator<Object> iterator() {
            return unmodifiableIterator();
        }

        @Override
        public int size() {
            return keys.length;
        }
    }

    public final int size;
    /** key0, value0, key1, value1, ... */
    public final Object[] entries;

    ArrayMap(int size, Object[] entries) {
        this.size = size;
        this.entries = entries;
    }

    public static ArrayMap create(int size, Object[] alternatingKeysAndValues, Object builder) {
        return new ArrayMap(size, alternatingKeysAndValues);
    }

    @Override
    public KeySet keySet() {
        Object[] keys = new Object[size];
        for (int i = 0; i < size; i++) keys[i] = entries[2 * i];
        return new KeySet(keys);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        // Unlike Guava, whose entry set is immutable, this stub returns a fresh mutable
        // LinkedHashSet copy on each call, so changing it leaves the map untouched.
        Set<Entry<Object, Object>> set = new java.util.LinkedHashSet<>();
        for (int i = 0; i < size; i++) set.add(new SimpleImmutableEntry<>(entries[2 * i], entries[2 * i + 1]));
        return set;
    }
}
