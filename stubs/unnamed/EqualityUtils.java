package unnamed;

import java.util.Objects;

/**
 * Stand-in for Kotlin's Intrinsics.areEqual under the name ScatterParts uses.
 */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
