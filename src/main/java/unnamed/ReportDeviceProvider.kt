package unnamed

/** The device as the backend's reports name it: its id and its kind. */
class ReportDeviceProvider(private val deviceInfoSource: DeviceInfoSource) {
    val deviceSource: ReportDeviceProvider get() = this

    /**
     * Device type is always "android"; the id is read anew on each call.
     */
    fun getDeviceInfo() = ReportDevice(deviceInfoSource.deviceInfo.deviceId, "android")

    data class ReportDevice(val deviceUid: String, val deviceType: String)
}
