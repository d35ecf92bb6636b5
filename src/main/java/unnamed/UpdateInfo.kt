package unnamed

/** The update check's answer: code is the update level that UpdateRequirement reads, link the APK's address. */
data class UpdateInfo(
    val status: Boolean,
    val title: String,
    val code: Int,
    val currentVersion: String,
    val notification: String?,
    val link: String,
)

/**
 * These are aliases of one type, so values pass between the names without conversion.
 */
typealias UpdateStatus = UpdateInfo

typealias UpdateCheckInfo = UpdateInfo
