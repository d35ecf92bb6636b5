/*
 * Fetches communication data for the given config. When that data is a valid installed-store
 * value, it passes the data and the config to the ref-url resolver. Every path that completes
 * returns the input config unchanged.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class LaunchInstalledConfigUseCase(
    private val installedStore: AppCheckRepository,
    private val installer: RefUrlResolver,
) {
    /** The getInstalled launch call as ConfigSource runs it. */
    suspend fun execute(appConfig: AppConfig) = launchInstalled(appConfig)

    suspend fun launchInstalled(appConfig: AppConfig): AppConfig {
        Logger.log("launch getInstalled with appConfig = $appConfig")
        val installedUrl = installedStore.fetchCommunicationData(appConfig)

        if (installedUrl.isInstalledStoreValid()) {
            try {
                installer.appendRef(installedUrl, appConfig)
            } catch (e: Exception) {
                // Cancellation is rethrown, while any other failure from appendRef is only printed
                // and the input config is still returned.
                coroutineContext.ensureActive()
                e.printStackTrace()
                return appConfig
            }
        }
        return appConfig
    }
}
