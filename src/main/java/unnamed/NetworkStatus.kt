package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Whether the device has a connected network. */
enum class NetworkStatus {
    CONNECTED,
    LOST,
}

/** The status as it stands now: the status flow gives the current one first. */
suspend fun Flow<NetworkStatus>.waitForNetworkStatus(): NetworkStatus = first()
