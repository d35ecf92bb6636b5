package unnamed;

import java.util.AbstractMap;

/**
 * Stand-in for the entry an ArrayBackedMap keeps in its slots.
 */
public final class ArrayEntry extends AbstractMap.SimpleEntry {
    public ArrayEntry(Object key, Object value) {
        super(key, value);
    }
}
