/*
 * A List that is also Observable; it adds no members of its own.
 */
package unnamed;

import java.util.List;

public interface ObservableList<T> extends List<T>, Observable {
}
