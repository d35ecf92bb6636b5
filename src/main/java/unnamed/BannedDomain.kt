package unnamed

/** A stored banned domain as the repository hands it out (the last ones go into crash reports). */
data class BannedDomain(
    val id: Long,
    val domain: String,
    val reason: String,
    val code: Int?,
    val action: String,
    val time: Long,
)
