package unnamed

import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import com.example.domain.models.AppConfig

/**
 * The funnel: stored actions, sending one to the tracking host and the analytics user properties.
 */
interface AppRepositoryHolder {
    val actionRepository: FunnelActionRepository

    suspend fun getLastAction(lessThan: Long): FunnelActionDTO?

    suspend fun trackEvent(
        event: FunnelActionDTO,
        ids: FunnelWebParamsDTO,
        config: AppConfig,
        deprecatedLegacyEvent: Boolean,
    ): Boolean

    /**
     * AppLaunchTracker calls this once per new params set, before sending its actions.
     */
    suspend fun syncUserProperties(ids: FunnelWebParamsDTO, config: AppConfig)
}

// CheckContinuation's path to the funnel's stored web params (eventSender.connection.service.storage.load()): null until some are stored.
val AppRepositoryHolder.connection: AppRepositoryHolder get() = this
/**
 * Each step returns an existing object, so the chain reaches actionRepository without creating
 * anything.
 */
val AppRepositoryHolder.service: FunnelActionRepository get() = actionRepository
val FunnelActionRepository.storage: FunnelActionRepository get() = this
suspend fun FunnelActionRepository.load(): FunnelWebParamsDTO? = getLatestFunnelWebParams()
