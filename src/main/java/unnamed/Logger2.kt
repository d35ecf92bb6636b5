package unnamed

/** The device as the backend's reports name it: its id and its kind. */
class Logger2(private val deviceInfoSource: DeviceInfoSource) {
    val deviceSource: Logger2 get() = this

    fun getDeviceInfo() = ReportDevice(deviceInfoSource.deviceInfo.deviceId, "android")

    data class ReportDevice(val deviceUid: String, val deviceType: String)
}
