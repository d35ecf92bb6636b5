package unnamed

/** One skip-update rule: a version-name condition and an Android API condition, either may be absent. */
data class VersionRule(
    @JvmField val range: VersionRange?,
    @JvmField val restriction: ApiVersionUpdateRestriction?,
)
