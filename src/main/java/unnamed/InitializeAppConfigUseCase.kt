/*
 * Loads the stored app config, sets the current push token on it and applies it through the
 * updater. If the result has a hash and the data sources report no version update, it is refetched
 * through the buffer use case.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class InitializeAppConfigUseCase(
    private val configRepository: ConfigRepository,
    private val configDataSources: DataSourceSet,
    private val pushTokenProvider: PushTokenProvider,
    private val bufferLogic: FetchAndUpdateAppConfigUseCase,
    private val saveConfigUseCase: TokenDomainUpdater,
) {
    suspend fun initialize(): AppConfig {
        val config = configRepository.getAppConfig()

        val token = pushTokenProvider.loadPushToken()
        val updatedConfig = config.copy(pushToken = token)
        val updated = saveConfigUseCase.applyUpdatedConfig(updatedConfig)

        // Configs without a hash skip the version check and are returned as the updater gave them.
        if (updated.hash != null) {
            val isUpdated = configDataSources.isVersionUpdated()
            if (!isUpdated) {
                Logger.log("InitializeAppConfigUseCase fetch config for buffer logic")
                return bufferLogic.fetchAndUpdate(updated)
            }
        }
        return updated
    }
}
