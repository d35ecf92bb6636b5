package unnamed

/** Whether the device has a connected network. */
enum class NetworkStatus {
    CONNECTED,
    LOST,
}
