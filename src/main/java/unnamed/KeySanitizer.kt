package unnamed

/**
 * Characters an analytics user property name may not hold.
 */
object KeySanitizer {
    /**
     * One match per character outside ASCII letters, digits and underscore, so a space or a dash
     * each match once.
     */
    val pattern = Regex("[^A-Za-z0-9_]")
}
