package unnamed;

/**
 * Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name the decompiled Java files use.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
