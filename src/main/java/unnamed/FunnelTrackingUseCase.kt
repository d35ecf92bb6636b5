/*
 * Maps stored funnel actions to DTOs, sends funnel events through a retrying sender, and pushes
 * user properties to the analytics tracker. Event tracking and property sync both read the project
 * from the build config data, and property sync needs the host domain to go ahead.
 */
package unnamed

import com.example.data.models.FunnelActionDTO
import com.example.data.models.FunnelWebParamsDTO
import com.example.domain.models.AppConfig

class FunnelTrackingUseCase(
    private val eventLogger: FontRetryRunner,
    override val actionRepository: FunnelActionRepository,
    val funnelParams: FunnelParamsFlow,
    private val eventFactory: FunnelTracker,
    private val sessionSource: BuildConfigProvider,
    private val analytics: ConfigStore
) : AppRepositoryHolder {

    override suspend fun getLastAction(lessThan: Long): FunnelActionDTO? {
        val entity = actionRepository.getLastActionByTime(lessThan)
        // Null when the repository finds no entity; otherwise its id, action type and time are
        // copied into a new DTO.
        return entity?.let {
            FunnelActionDTO(
                entity.id,
                entity.actionType,
                entity.time
            )
        }
    }

    override suspend fun trackEvent(
        event: FunnelActionDTO,
        ids: FunnelWebParamsDTO,
        config: AppConfig,
        deprecatedLegacyEvent: Boolean,
    ): Boolean {
        val project = sessionSource.buildConfigData.analyticId
        // A null request from the factory ends tracking with false and nothing is sent; a null
        // storeKey is passed on as an empty map.
        val (params, storeKey) = eventFactory.buildEventRequest(event, ids, config, deprecatedLegacyEvent, project)
            ?: return false

        return eventLogger.renderWithRetry(params, storeKey ?: emptyMap())
    }

    override suspend fun syncUserProperties(ids: FunnelWebParamsDTO, config: AppConfig) {
        val locator = analytics.tracker
        val sessionConfig = sessionSource.buildConfigData
        val project = sessionConfig.analyticId
        val user_id = ids.userId
        val project_id = sessionConfig.analyticSubDomain
        // Without a domain the method returns before touching the tracker, so neither the
        // properties nor the user id are set.
        val host = ids.domain ?: return

        val userProperties = buildMap {
            put("project", project)
            put("analytic_sub_domain", project_id)
            put("host", host)
            config.uuid?.let { put("uuid", it) }
            // Attribution data and the referral code are collected separately and appended last
            val affProperties = buildMap {
                // Each attribution key gets the aff_data_ prefix after every match of
                // KeySanitizer.pattern is replaced with an underscore; two keys that sanitize to
                // the same name keep only the later value.
                config.affData?.forEach { (key, value) ->
                    put("aff_data_" + KeySanitizer.pattern.replace(key, "_"), value)
                }
                ids.refCode?.let { put("ref_code", it) }
            }
            putAll(affProperties)
        }

        locator.setUserProperties(userProperties)
        locator.setUserId(user_id)
    }
}
