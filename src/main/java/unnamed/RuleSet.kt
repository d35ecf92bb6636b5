package unnamed

/** Source of the skip-update rules stored under a key. */
interface RuleSet {
    /**
     * Null when nothing is stored under the key; UpdateStatusFetch then skips nothing.
     */
    fun loadRestrictions(update: String): RuleList?
}
