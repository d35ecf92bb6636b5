package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for protobuf's SmallSortedMap: entries in a list, the rest in an overflow map; its
 * entry set iterates with MapEntryIterator.
 */
public class ListBackedMap extends AbstractMap {
    public static int modCount;
    public final List entries = new ArrayList();
    public final Map overflow = new TreeMap();
    public boolean immutable;

    public final void ensureMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Unlike protobuf's SmallSortedMap, this stub skips the mutability check and does not move an
     * overflow entry into the freed list slot.
     */
    public final Object removeAt(int index) {
        modCount++;
        return ((Map.Entry) entries.remove(index)).getValue();
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(ListBackedMap.this);
            }

            @Override
            public int size() {
                return entries.size() + overflow.size();
            }
        };
    }
}
