package unnamed;

/**
 * Stand-in for the Kotlin string concatenation helper the decompiled Java files call by this name.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String combine(String first, String second) {
        return first + second;
    }
}
