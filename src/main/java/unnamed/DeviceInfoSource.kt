package unnamed

/** Reads what the app reports about the device. */
interface DeviceInfoSource {
    val androidApiVersion: Int
    val deviceInfo: AnalyticsEvent
}

fun DeviceInfoSource.getDeviceInfo(): AnalyticsEvent = deviceInfo
