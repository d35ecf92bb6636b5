package unnamed

/**
 * What must be ready before the rest of the start runs: the remote config is fetched and
 * activated.
 */
class Initializers(private val remoteConfigDataSource: RemoteConfigDataSource) {
    suspend fun initialize() {
        // Suspends until the config data source is done; a failure there propagates to the start.
        remoteConfigDataSource.initialize()
    }
}
