package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Kotlin's CollectionToArray, which a Kotlin collection's toArray calls: it reads the collection through its iterator. */
public final class IntRangeFactory {
    public static Object[] toArray(Collection<?> collection) {
        return elements(collection).toArray();
    }

    public static Object[] toArray(Collection<?> collection, Object[] array) {
        return elements(collection).toArray(array);
    }

    private static ArrayList<Object> elements(Collection<?> collection) {
        ArrayList<Object> elements = new ArrayList<>(collection.size());
        for (Object element : collection) {
            elements.add(element);
        }
        return elements;
    }
}
