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

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
