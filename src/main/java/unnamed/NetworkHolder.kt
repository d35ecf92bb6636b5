package unnamed

/** Hands the network status source to the screens and jobs that watch the connection. */
class NetworkHolder(val source: NetworkStatusSource)
