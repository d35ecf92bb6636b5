package unnamed

/** Reads what the app reports about the device. */
interface DeviceInfoSource {
    val androidApiVersion: Int
    val deviceInfo: AnalyticsEvent

    /** Whether Google Play services are available. */
    fun getPlayServicesCapability(): Boolean = false
}

fun DeviceInfoSource.getDeviceInfo(): AnalyticsEvent = deviceInfo
