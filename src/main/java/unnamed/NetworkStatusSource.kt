package unnamed

/** Reads the network status from the connectivity data source. */
class NetworkStatusSource(val monitor: ConnectivityDataSource)
