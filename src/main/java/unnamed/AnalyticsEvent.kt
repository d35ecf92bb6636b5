package unnamed

/** The device facts DeviceInfoSource reads; deviceId is the Android ID. */
data class AnalyticsEvent(
    val diagonalInches: Double,
    val androidApiVersion: Int,
    val deviceUpTimeSeconds: Long,
    val deviceId: String,
    val language: String,
    val localeApp: String,
    val country: String?,
    val advertisingId: String,
)
