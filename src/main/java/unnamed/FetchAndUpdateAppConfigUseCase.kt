/*
 * Fetches the remote app config and falls back to the input config on any error. When every domain
 * is reported banned, it checks which domains still respond and retries with only those. If none
 * respond, it reports total failure through AllDomainsFailedReporter.
 */
package unnamed

import com.example.common.logger.Logger
import com.example.domain.models.AppConfig
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class FetchAndUpdateAppConfigUseCase(
    private val fetcher: ConfigRepository,
    private val fallback: DomainAvailabilityChecker,
    private val reporter: AllDomainsFailedReporter
) {
    suspend fun fetchAndUpdate(appConfig: AppConfig): AppConfig {
        try {
            return fetcher.fetchRemoteConfig(appConfig)
        } catch (e: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not swallowed as an
            // ordinary fetch error.
            coroutineContext.ensureActive()
            Logger.errorLog("FetchAndUpdateAppConfigUseCase received error ${e.message}")
            if (e is AllDomainsBannedException) {
                val available = fallback.checkDomainAvailable(appConfig)
                // The recursion ends when a fetch succeeds, a non-ban error occurs, or the check
                // finds no available domain.
                if (available.isNotEmpty()) {
                    // Retry with only the domains that are still reachable
                    return fetchAndUpdate(appConfig.copy(domains = available))
                } else {
                    reporter.sendAllDomainsFailedReport(appConfig)
                    return appConfig
                }
            } else {
                // Other errors are not retried, and the caller keeps its current config.
                return appConfig
            }
        }
    }
}
