package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for kotlin.collections addAll(Array), plus(element) and indexOf(element) under the name the module files
 * use.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> boolean addAll(Collection<? super T> collection, T[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        return CollectionsKt.plus(collection, element);
    }

    public static <T> int indexOf(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.indexOf(iterable, element);
    }
}
