package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The device's network status: the current one first, then each change.
 */
public interface ConnectivityDataSource {
    /**
     * Collectors get the current status first, so no separate read is needed.
     */
    Flow<NetworkStatus> getNetworkStatusFlow();
}
