/*
 * Logs the config, then wraps the repository's setup flow in a TransformedFlow with this use case
 * and 9.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig

class LaunchWpSetupUseCase(
    val setupRepository: SetupRepository,
    val resultHandler: SetupResultHandler
) {
    suspend fun launchWpSetup(config: AppConfig) =
        Logger.log("LaunchWpSetupUseCase called with config: $config").let {
            TransformedFlow(setupRepository.launchSetup(config), this, 9)
        }
}
