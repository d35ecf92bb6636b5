package unnamed;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.ScatterSet;

/**
 * androidx.collection internals that its inline functions reach: a ScatterSet's slot arrays, public
 * to Java but internal to Kotlin (ScatterParts.kt reads them through here), and MutableObjectIntMap's
 * findIndex, private there, which its put(key, value, default) runs first (SubscriptionManager).
 */
public final class ScatterInternals {
    private ScatterInternals() {
    }

    public static long[] metadata(ScatterSet<?> set) {
        return set.metadata;
    }

    public static Object[] elements(ScatterSet<?> set) {
        return set.elements;
    }

    /** The slot holding key, or the complement of the slot newly taken for it. */
    public static <K> int findIndex(MutableObjectIntMap<K> map, K key) {
        int index = map.findKeyIndex(key);
        if (index >= 0) {
            return index;
        }
        map.set(key, 0);
        return ~map.findKeyIndex(key);
    }
}
