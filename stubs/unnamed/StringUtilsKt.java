package unnamed;

/**
 * Stand-in for the Kotlin stdlib kotlin.text isBlank/contains under the name the decompiled Java
 * files use.
 */
public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static boolean isBlank(CharSequence s) {
        return s.toString().trim().isEmpty();
    }

    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return ignoreCase
                ? s.toString().toLowerCase().contains(other.toString().toLowerCase())
                : s.toString().contains(other);
    }
}
