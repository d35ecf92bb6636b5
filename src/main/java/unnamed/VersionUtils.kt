package unnamed

object VersionUtils {
    /** "1.2.10" gives [1, 2, 10]; a part that is not a number gives null. */
    @JvmStatic
    fun parseVersion(version: String): ArrayList<Int>? {
        val parts = ArrayList<Int>()
        // trim only trims the whole string, so "1. 2", "1..2" and "" all give null.
        for (part in version.trim().split('.')) {
            parts.add(part.toIntOrNull() ?: return null)
        }
        return parts
    }

    @JvmStatic
    fun compareParts(a: Int, b: Int): Int = a.compareTo(b)
}
