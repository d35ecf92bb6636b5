package unnamed;

/**
 * Stand-in for the Kotlin stdlib string helpers (kotlin.text startsWith/replace) under the name the
 * decompiled Java files use.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static String replace(String s, String oldValue, String newValue) {
        return s.replace(oldValue, newValue);
    }
}
