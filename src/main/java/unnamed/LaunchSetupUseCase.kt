/*
 * Logs the config, asks the repository for a launch flow and wraps it in a RetryingCollector with
 * this use case and 8, returning the wrapper without collecting it.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class LaunchSetupUseCase(
    private val repository: LaunchCommunicationRequestsUseCase,
    private val settings: SettingsStore,
    private val analytics: AnalyticsTracker,
    private val dispatcher: DispatcherProvider
) {
    suspend fun execute(config: AppConfig): Any? {
        Logger.log("LaunchSmenGiSetupUseCase called with config: $config")
        val launchFlow = repository.buildLaunchFlow(config)
        val executionFlow = RetryingCollector(launchFlow, this, 8)
        return executionFlow
    }
}
