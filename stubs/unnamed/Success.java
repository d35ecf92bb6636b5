package unnamed;

import java.util.AbstractList;

/**
 * Stand-in for Kotlin's EmptyList under the name the preferences module passes as "no migrations".
 */
public final class Success extends AbstractList<DataMigration> {
    public static final Success INSTANCE = new Success();

    private Success() {
    }

    @Override
    public DataMigration get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
