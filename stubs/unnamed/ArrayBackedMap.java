/*
 * Size counts the filled slots, packed from slot 0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for protobuf's array-backed SmallSortedMap: the first entries in slots, the rest in an
 * overflow map; its entry set iterates with MapEntryIterator.
 */
public class ArrayBackedMap extends AbstractMap {
    public Object[] slots = new Object[16];
    public int size;
    public final Map overflow = new TreeMap();
    public boolean immutable;

    public final void ensureMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Unlike protobuf, checks no mutability and refills nothing from overflow.
     */
    public final Object removeAt(int index) {
        Object value = ((Map.Entry) slots[index]).getValue();
        System.arraycopy(slots, index + 1, slots, index, size - index - 1);
        slots[--size] = null;
        return value;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(ArrayBackedMap.this);
            }

            @Override
            public int size() {
                return size + overflow.size();
            }
        };
    }
}
