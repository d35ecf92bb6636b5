/*
 * Deletes a stored funnel action by its id, either at once when the build flavor name contains
 * "_b2b" or, for other flavors, only after the repository holder's trackEvent reports success.
 */
package unnamed

import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import com.example.domain.models.AppConfig

class FunnelActionRemover(
    private val appRepository: AppRepositoryHolder,
    private val configSource: BuildConfigProvider,
) {
    suspend fun processFunnelAction(
        action: FunnelActionDTO,
        referralIds: FunnelWebParamsDTO,
        config: AppConfig,
        flag: Boolean,
    ) {
        val tracker = appRepository
        val hostname = configSource.buildConfigData.flavorName

        when {
            hostname.contains("_b2b") -> tracker.actionRepository.removeFunnelActionById(action.id)

            // trackEvent runs only when the flavor check fails; if it returns false, nothing is
            // removed, because the when has no else branch.
            tracker.trackEvent(action, referralIds, config, flag) -> tracker.actionRepository.removeFunnelActionById(action.id)
        }
    }
}
