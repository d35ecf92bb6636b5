package unnamed

/** Version-name condition: a name below upperBound, or one listed in exclusions. */
data class VersionRange(
    @JvmField val upperBound: String?,
    @JvmField val exclusions: Set<String>?,
)
